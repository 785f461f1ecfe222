package com.g2806.battlepass.config;

/**
 * The same XP for every level.
 */
public record LevelScalingConfig(int xpPerLevel) {
    public static LevelScalingConfig uniformDefault() {
        return new LevelScalingConfig(100);
    }

    /**
     * Negative values count as 0: -50 gives 0, while 40 stays 40.
     */
    public int normalizedXpPerLevel() {
        return Math.max(0, xpPerLevel);
    }
}
