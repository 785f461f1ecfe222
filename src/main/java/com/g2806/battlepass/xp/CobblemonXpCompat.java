/*
 * Turns Cobblemon capture, evolution, faint and battle-victory events into XP events for the
 * players involved. register must be called for any of the four listeners to run. Each listener
 * resolves the players to credit and fires the matching PokemonXpEvents invoker with a species
 * name or trainer id. Battle events collect player UUIDs from the participants and look each one
 * up on the current server, skipping anyone not online.
 */
package com.g2806.battlepass.xp;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.actor.AIBattleActor;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFaintedEvent;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.events.pokemon.evolution.EvolutionCompleteEvent;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.g2806.battlepass.Gbattlepass;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import kotlin.Unit;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CobblemonXpCompat {

    private static final Logger LOGGER = LoggerFactory.getLogger("gbattlepass/cobblemon");

    private CobblemonXpCompat() {
    }

    public static void register() {
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL, CobblemonXpCompat::onPokemonCaptured);
        CobblemonEvents.EVOLUTION_COMPLETE.subscribe(Priority.NORMAL, CobblemonXpCompat::onEvolutionComplete);
        CobblemonEvents.BATTLE_FAINTED.subscribe(Priority.NORMAL, CobblemonXpCompat::onBattleFainted);
        CobblemonEvents.BATTLE_VICTORY.subscribe(Priority.NORMAL, CobblemonXpCompat::onBattleVictory);
        LOGGER.info("Cobblemon XP hooks registered");
    }

    /**
     * Each listener returns Unit.INSTANCE because Cobblemon's subscribe expects a Kotlin function
     * returning Unit.
     */
    private static Unit onPokemonCaptured(PokemonCapturedEvent event) {
        class_3222 player = event.getPlayer();
        if (player != null) {
            PokemonXpEvents.CAPTURE.invoker().onEvent(player, speciesName(event.getPokemon()));
        }
        return Unit.INSTANCE;
    }

    private static Unit onEvolutionComplete(EvolutionCompleteEvent event) {
        class_3222 owner = event.getPokemon().getOwnerPlayer();
        if (owner != null) {
            PokemonXpEvents.EVOLVE.invoker().onEvent(owner, speciesName(event.getPokemon()));
        }
        return Unit.INSTANCE;
    }

    private static Unit onBattleFainted(BattleFaintedEvent event) {
        Pokemon fainted = event.getKilled().getEffectedPokemon();
        // Every player whose side faced the fainted Pokémon is credited, not only the one that
        // landed the final hit.
        Set<UUID> attackers = collectPlayerIds(event.getKilled().getFacedOpponents());
        awardToPlayers(attackers, player -> PokemonXpEvents.DEFEAT.invoker().onEvent(player, speciesName(fainted)));
        return Unit.INSTANCE;
    }

    private static Unit onBattleVictory(BattleVictoryEvent event) {
        // Only battles where a losing side is AI-controlled count as trainer wins; a
        // player-versus-player battle resolves to null and awards nothing.
        String trainerId = resolveTrainerId(event.getLosers());
        if (trainerId == null) {
            return Unit.INSTANCE;
        }
        Set<UUID> winners = collectPlayerIds(event.getWinners());
        awardToPlayers(winners, player -> PokemonXpEvents.TRAINER.invoker().onTrainerDefeated(player, trainerId));
        return Unit.INSTANCE;
    }

    /**
     * Takes either battle Pokémon or actors, so faint and victory events can share it; anything
     * else is ignored. The set removes repeats, e.g. two of one player's Pokémon that both faced
     * the fainted one give a single UUID and one award.
     */
    private static Set<UUID> collectPlayerIds(Iterable<?> actorsOrPokemon) {
        Set<UUID> ids = new HashSet<>();
        for (Object candidate : actorsOrPokemon) {
            if (candidate instanceof BattlePokemon battlePokemon) {
                for (UUID id : battlePokemon.actor.getPlayerUUIDs()) {
                    ids.add(id);
                }
            } else if (candidate instanceof BattleActor actor) {
                for (UUID id : actor.getPlayerUUIDs()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private static void awardToPlayers(Set<UUID> playerIds, Consumer<class_3222> consumer) {
        if (playerIds.isEmpty()) {
            return;
        }
        // When no server is available the award is skipped, not queued.
        MinecraftServer server = Gbattlepass.server();
        if (server == null) {
            LOGGER.debug("Skipping XP award; server not ready");
            return;
        }
        for (UUID id : playerIds) {
            // Players who have logged out since the battle are not found and get nothing.
            class_3222 player = server.method_3760().method_14602(id);
            if (player != null) {
                consumer.accept(player);
            }
        }
    }

    private static String resolveTrainerId(Iterable<BattleActor> losers) {
        // All AI losers map to the same trainer id npc, so the TRAINER event cannot tell NPC
        // trainers apart.
        for (BattleActor actor : losers) {
            if (actor instanceof AIBattleActor) {
                return "npc";
            }
        }
        return null;
    }

    private static String speciesName(Pokemon pokemon) {
        return pokemon.getSpecies().getName();
    }
}
