/*
 * Defines a custom network payload carrying one level number under the id gbattlepass:claim_level.
 * CODEC pairs the private write method with the buffer constructor, so the two must stay
 * symmetric.
 */
package com.g2806.battlepass.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClaimLevelPayload(int level) implements class_8710 {

    public static final class_8710.class_9154<ClaimLevelPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "claim_level"));
    public static final class_9139<class_9129, ClaimLevelPayload> CODEC = class_9139.method_56438(ClaimLevelPayload::write, ClaimLevelPayload::new);

    public ClaimLevelPayload(class_9129 buf) {
        // Reads the level as a variable-length int, the same way write stores it.
        this(buf.method_10816());
    }

    private void write(class_9129 buf) {
        buf.method_10804(level);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
