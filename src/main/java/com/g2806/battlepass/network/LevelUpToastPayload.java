/*
 * Defines a custom network payload holding one level number under the id
 * gbattlepass:level_up_toast, encoded by write and decoded by the buffer constructor through
 * CODEC.
 */
package com.g2806.battlepass.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record LevelUpToastPayload(int level) implements class_8710 {

    public static final class_8710.class_9154<LevelUpToastPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "level_up_toast"));
    public static final class_9139<class_9129, LevelUpToastPayload> CODEC = class_9139.method_56438(LevelUpToastPayload::write, LevelUpToastPayload::new);

    public LevelUpToastPayload(class_9129 buf) {
        this(buf.method_10816());
    }

    private void write(class_9129 buf) {
        // Written as a variable-length int, so a small level such as 5 takes one byte; the buffer
        // constructor must read it back the same way.
        buf.method_10804(level);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
