package com.g2806.battlepass.reward;

import com.g2806.battlepass.config.RewardConfig;

/**
 * Grants one type of reward; false when it could not be granted.
 */
@FunctionalInterface
public interface RewardHandler {
    /**
     * Returns false instead of throwing when the reward cannot be given.
     */
    boolean grant(RewardContext context, RewardConfig config);
}
