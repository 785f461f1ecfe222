/*
 * Mutable level, XP and claimed-level set for one player in one season, starting at level 1 with 0
 * XP.
 */
package com.g2806.battlepass.progress;

import java.util.HashSet;
import java.util.Set;

/**
 * One player's progress in one season.
 */
public class PlayerBattlePassProgress {
    private int level = 1;
    private int xp;
    private final Set<Integer> claimedLevels = new HashSet<>();

    public int level() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int xp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public Set<Integer> claimedLevels() {
        // Returns the live set, so callers record claims by adding to it directly.
        return claimedLevels;
    }
}
