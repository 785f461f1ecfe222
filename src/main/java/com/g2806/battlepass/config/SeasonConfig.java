package com.g2806.battlepass.config;

/**
 * A season; progress is kept per season id, and play gives XP only between start and end.
 */
public record SeasonConfig(String id, String displayName, long startEpochSeconds, long endEpochSeconds) {
}
