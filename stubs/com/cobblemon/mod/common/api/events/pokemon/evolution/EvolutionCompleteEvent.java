// Stand-in for Cobblemon's EvolutionCompleteEvent.
package com.cobblemon.mod.common.api.events.pokemon.evolution;

import com.cobblemon.mod.common.pokemon.Pokemon;

/**
 * Cobblemon's event also carries the evolution.
 */
public record EvolutionCompleteEvent(Pokemon getPokemon) {
}
