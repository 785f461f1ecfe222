package com.g2806.battlepass.config;

import com.g2806.battlepass.xp.XpSource;

import java.util.List;
import java.util.Map;

/**
 * The whole battle pass config as stored in gbattlepass.json.
 */
public record BattlePassConfig(
        SeasonConfig season,
        LevelScalingConfig levelScaling,
        Map<XpSource, Integer> xpPerSource,
        Map<String, RewardConfig> rewards,
        List<LevelConfig> levels
) {
}
