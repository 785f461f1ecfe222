/*
 * Carries edited config JSON from an admin client back to the server, the reverse direction of
 * BattlePassAdminConfigPayload.
 */
package com.g2806.battlepass.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record BattlePassAdminUpdatePayload(String json) implements class_8710 {
    public static final class_8710.class_9154<BattlePassAdminUpdatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "admin_update"));
    public static final class_9139<class_9129, BattlePassAdminUpdatePayload> CODEC = class_9139.method_56438(BattlePassAdminUpdatePayload::write, BattlePassAdminUpdatePayload::new);

    /**
     * Reuses the config payload's length cap so that a config the server sent out can come back at
     * the same size.
     */
    public BattlePassAdminUpdatePayload(class_9129 buf) {
        this(buf.method_10800(BattlePassAdminConfigPayload.MAX_JSON_LENGTH));
    }

    /**
     * write and the buffer constructor must stay matched and use the same cap.
     */
    private void write(class_9129 buf) {
        buf.method_10788(json, BattlePassAdminConfigPayload.MAX_JSON_LENGTH);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
