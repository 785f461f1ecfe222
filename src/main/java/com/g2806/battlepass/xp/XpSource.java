/*
 * Names the five origins an XP award can be credited to.
 */
package com.g2806.battlepass.xp;

public enum XpSource {
    CATCH,
    DEFEAT,
    EVOLVE,
    TRAINER,
    COMMAND
}
