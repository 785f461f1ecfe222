// Stand-in for Cobblemon's BattleVictoryEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;

/**
 * Cobblemon's event also carries the battle, among other fields.
 */
public record BattleVictoryEvent(List<BattleActor> getWinners, List<BattleActor> getLosers) {
}
