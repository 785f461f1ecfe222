/*
 * An XP source and amount; normalizedAmount turns negatives into 0.
 */
package com.g2806.battlepass.xp;

public record XpAward(XpSource source, int amount) {
    public int normalizedAmount() {
        return Math.max(0, amount);
    }
}
