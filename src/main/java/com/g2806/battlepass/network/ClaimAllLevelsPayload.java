/*
 * An empty client-to-server request that asks the server to claim every reached, unclaimed level.
 * It has no fields, so write adds nothing and the buffer constructor reads nothing.
 */
package com.g2806.battlepass.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClaimAllLevelsPayload() implements class_8710 {
    /**
     * The id is the only thing that identifies this message on the wire.
     */
    public static final class_8710.class_9154<ClaimAllLevelsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "claim_all_levels"));
    public static final class_9139<class_9129, ClaimAllLevelsPayload> CODEC = class_9139.method_56438(ClaimAllLevelsPayload::write, ClaimAllLevelsPayload::new);

    public ClaimAllLevelsPayload(class_9129 buf) {
        this();
    }

    private void write(class_9129 buf) {
        // No data to write
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
