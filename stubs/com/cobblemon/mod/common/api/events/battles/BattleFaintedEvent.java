// Stand-in for Cobblemon's BattleFaintedEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

/**
 * Cobblemon's event also carries the battle.
 */
public record BattleFaintedEvent(BattlePokemon getKilled) {
}
