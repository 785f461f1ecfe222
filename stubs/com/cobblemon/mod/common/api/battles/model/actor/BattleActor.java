// Stand-in for Cobblemon's BattleActor: a side of a battle and the players behind it.
package com.cobblemon.mod.common.api.battles.model.actor;

import java.util.List;
import java.util.UUID;

public class BattleActor {
    private final List<UUID> playerUUIDs;

    public BattleActor(List<UUID> playerUUIDs) {
        this.playerUUIDs = playerUUIDs;
    }

    public Iterable<UUID> getPlayerUUIDs() {
        return playerUUIDs;
    }
}
