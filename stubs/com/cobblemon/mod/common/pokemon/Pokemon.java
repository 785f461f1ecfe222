// Stand-in for Cobblemon's Pokemon: its species and the online player who owns it, if any.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_3222;

public record Pokemon(Species getSpecies, class_3222 getOwnerPlayer) {
}
