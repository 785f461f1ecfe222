// Stand-in for Cobblemon's PokemonCapturedEvent.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

/**
 * Cobblemon's event also carries the poke ball entity.
 */
public record PokemonCapturedEvent(Pokemon getPokemon, class_3222 getPlayer) {
}
