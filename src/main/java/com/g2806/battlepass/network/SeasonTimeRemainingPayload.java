/*
 * Defines a custom network payload carrying a season name and the season's end as an epoch value,
 * identified as gbattlepass:season_time_remaining. CODEC encodes with write and decodes with the
 * buffer constructor.
 */
package com.g2806.battlepass.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SeasonTimeRemainingPayload(String seasonName, long seasonEndEpoch) implements class_8710 {

    public static final class_8710.class_9154<SeasonTimeRemainingPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "season_time_remaining"));
    public static final class_9139<class_9129, SeasonTimeRemainingPayload> CODEC = class_9139.method_56438(SeasonTimeRemainingPayload::write, SeasonTimeRemainingPayload::new);

    public SeasonTimeRemainingPayload(class_9129 buf) {
        // Reads the string before the long, the same order write uses; swapping either side would
        // misread every field.
        this(buf.method_19772(), buf.readLong());
    }

    private void write(class_9129 buf) {
        buf.method_10814(seasonName);
        buf.method_52974(seasonEndEpoch);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
