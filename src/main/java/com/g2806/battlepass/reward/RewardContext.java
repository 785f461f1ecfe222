package com.g2806.battlepass.reward;

import net.minecraft.class_3222;

/**
 * Who receives a reward, and for which level.
 */
public record RewardContext(class_3222 player, int level) {
}
