/*
 * Holds every player's progress as world saved data, keyed first by player UUID and then by season
 * id. Switching the configured season id therefore starts players fresh while the old entries stay
 * stored. getOrCreate adds a default entry on demand. method_75 writes the nested maps out as
 * compounds, and fromNbt reads them back through getOrCreate.
 */
package com.g2806.battlepass.progress;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

/**
 * All players' progress, saved with the world: player UUID, then season id, then level, XP and
 * claimed levels.
 */
public class BattlePassProgressState extends class_18 {
    /**
     * Pairs the empty constructor for a new world with fromNbt for loading stored data.
     */
    public static final class_18.class_8645<BattlePassProgressState> TYPE =
            new class_18.class_8645<>(BattlePassProgressState::new, BattlePassProgressState::fromNbt, null);

    private final Map<UUID, Map<String, PlayerBattlePassProgress>> progress = new HashMap<>();

    /**
     * Creates missing entries on lookup, so merely reading a player's progress also adds it to
     * what gets saved.
     */
    public PlayerBattlePassProgress getOrCreate(UUID playerId, String seasonId) {
        return progress.computeIfAbsent(playerId, id -> new HashMap<>())
                .computeIfAbsent(seasonId, id -> new PlayerBattlePassProgress());
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        progress.forEach((playerId, seasons) -> {
            class_2487 playerNbt = new class_2487();
            seasons.forEach((seasonId, entry) -> {
                class_2487 entryNbt = new class_2487();
                entryNbt.method_10569("level", entry.level());
                entryNbt.method_10569("xp", entry.xp());
                // Claimed levels are written as an int array in set iteration order. The order
                // carries no meaning, since they are read back into a set.
                entryNbt.method_10539("claimed", entry.claimedLevels().stream().mapToInt(Integer::intValue).toArray());
                playerNbt.method_10566(seasonId, entryNbt);
            });
            nbt.method_10566(playerId.toString(), playerNbt);
        });
        return nbt;
    }

    private static BattlePassProgressState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        BattlePassProgressState state = new BattlePassProgressState();
        for (String playerId : nbt.method_10541()) {
            class_2487 playerNbt = nbt.method_10562(playerId);
            for (String seasonId : playerNbt.method_10541()) {
                class_2487 entryNbt = playerNbt.method_10562(seasonId);
                // Player keys must be UUID strings, as method_75 writes them; UUID.fromString
                // throws on anything else.
                PlayerBattlePassProgress entry = state.getOrCreate(UUID.fromString(playerId), seasonId);
                entry.setLevel(entryNbt.method_10550("level"));
                entry.setXp(entryNbt.method_10550("xp"));
                for (int claimed : entryNbt.method_10561("claimed")) {
                    entry.claimedLevels().add(claimed);
                }
            }
        }
        return state;
    }
}
