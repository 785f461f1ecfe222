package com.g2806.battlepass.config;

/**
 * One reward; which fields count depends on the type.
 */
public record RewardConfig(
        RewardType type,
        String itemId,
        int itemCount,
        String command,
        String pokemonSpecies,
        String displayLabel
) {
    /**
     * The client matches these names exactly. A name it doesn't know shows as ITEM.
     */
    public enum RewardType {
        ITEM,
        COMMAND,
        POKEMON
    }
}
