/*
 * Declares Fabric events for captures, evolutions, defeated Pokémon and beaten trainers, each
 * calling its listeners in registration order. The three Pokémon events share one factory; the
 * trainer event carries a trainer id instead of a species.
 */
package com.g2806.battlepass.xp;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

/**
 * Battle pass XP events raised from Cobblemon activity.
 */
public final class PokemonXpEvents {
    public static final Event<PokemonEvent> CAPTURE = pokemonEvent();
    public static final Event<PokemonEvent> EVOLVE = pokemonEvent();
    public static final Event<PokemonEvent> DEFEAT = pokemonEvent();
    public static final Event<TrainerEvent> TRAINER = EventFactory.createArrayBacked(TrainerEvent.class, listeners -> (player, trainerId) -> {
        for (TrainerEvent listener : listeners) {
            listener.onTrainerDefeated(player, trainerId);
        }
    });

    private PokemonXpEvents() {
    }

    /**
     * Each call creates a separate event, so CAPTURE, EVOLVE and DEFEAT keep their own listener
     * lists.
     */
    private static Event<PokemonEvent> pokemonEvent() {
        return EventFactory.createArrayBacked(PokemonEvent.class, listeners -> (player, species) -> {
            for (PokemonEvent listener : listeners) {
                listener.onEvent(player, species);
            }
        });
    }

    @FunctionalInterface
    public interface PokemonEvent {
        void onEvent(class_3222 player, String species);
    }

    @FunctionalInterface
    public interface TrainerEvent {
        void onTrainerDefeated(class_3222 player, String trainerId);
    }
}
