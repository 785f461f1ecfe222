/*
 * Carries the battle pass config as one JSON string from server to client for the admin editor,
 * read and written with the MAX_JSON_LENGTH cap instead of the default limit.
 */
package com.g2806.battlepass.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record BattlePassAdminConfigPayload(String json) implements class_8710 {
    public static final class_8710.class_9154<BattlePassAdminConfigPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "admin_config"));
    /** A config with many levels and rewards outgrows the default 32767-character string limit. */
    public static final int MAX_JSON_LENGTH = 262144;
    /**
     * Pairs write with the buffer constructor, and both use the same cap, so a string accepted on
     * one side is accepted on the other.
     */
    public static final class_9139<class_9129, BattlePassAdminConfigPayload> CODEC = class_9139.method_56438(BattlePassAdminConfigPayload::write, BattlePassAdminConfigPayload::new);

    public BattlePassAdminConfigPayload(class_9129 buf) {
        this(buf.method_10800(MAX_JSON_LENGTH));
    }

    private void write(class_9129 buf) {
        buf.method_10788(json, MAX_JSON_LENGTH);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
