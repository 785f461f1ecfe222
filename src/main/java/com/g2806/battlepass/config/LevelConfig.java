/*
 * Ties one level number to the reward ids it grants.
 */
package com.g2806.battlepass.config;

import java.util.List;

public record LevelConfig(int level, List<String> rewardIds) {
}
