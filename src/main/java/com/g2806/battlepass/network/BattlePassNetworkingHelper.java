/*
 * Registers the battle pass play payloads and the handlers for client claim requests, and builds
 * the snapshot the client shows. Claim requests are passed to field_13995.execute and forwarded to
 * the shared Gbattlepass.BATTLE_PASS_MANAGER. sync reads the manager's config, season and reward
 * registry together with one player's progress, turns every configured level into LevelData with
 * its required XP and described rewards, and sends it all as a single BattlePassSnapshotPayload.
 * The toast and season-time senders wrap their values in a payload and send it.
 */
package com.g2806.battlepass.network;

import com.g2806.battlepass.Gbattlepass;
import com.g2806.battlepass.config.LevelConfig;
import com.g2806.battlepass.config.RewardConfig;
import com.g2806.battlepass.core.BattlePassManager;
import com.g2806.battlepass.progress.PlayerBattlePassProgress;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class BattlePassNetworkingHelper {

    private BattlePassNetworkingHelper() {
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.playS2C().register(BattlePassSnapshotPayload.ID, BattlePassSnapshotPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(LevelUpToastPayload.ID, LevelUpToastPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SeasonTimeRemainingPayload.ID, SeasonTimeRemainingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ClaimLevelPayload.ID, ClaimLevelPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ClaimAllLevelsPayload.ID, ClaimAllLevelsPayload.CODEC);

        // The manager is checked inside the task when it runs, so a claim that arrives while no
        // manager exists is dropped.
        ServerPlayNetworking.registerGlobalReceiver(ClaimLevelPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            if (player == null) {
                return;
            }
            player.field_13995.execute(() -> {
                if (Gbattlepass.BATTLE_PASS_MANAGER != null) {
                    Gbattlepass.BATTLE_PASS_MANAGER.claimLevel(player, payload.level());
                }
            });
        });
        ServerPlayNetworking.registerGlobalReceiver(ClaimAllLevelsPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            if (player == null) {
                return;
            }
            player.field_13995.execute(() -> {
                if (Gbattlepass.BATTLE_PASS_MANAGER != null) {
                    Gbattlepass.BATTLE_PASS_MANAGER.claimAllLevels(player);
                }
            });
        });
    }

    /**
     * The levels are sorted by number once and reused both for the next-level target and for the
     * level list.
     */
    public static void sync(class_3222 player, BattlePassManager manager, PlayerBattlePassProgress progress) {
        List<LevelConfig> sortedLevels = manager.config().levels().stream()
                .sorted(Comparator.comparingInt(LevelConfig::level))
                .toList();
        // XP of the first level above the current one. At max level it falls back to the top
        // level's requirement, and to 0 when there are no levels.
        int nextXpRequirement = sortedLevels.stream()
                .filter(level -> level.level() > progress.level())
                .map(manager::requiredXp)
                .findFirst()
                .orElse(sortedLevels.isEmpty() ? 0 : manager.requiredXp(sortedLevels.get(sortedLevels.size() - 1)));

        List<BattlePassSnapshotPayload.LevelData> levelData = sortedLevels.stream()
                .map(level -> new BattlePassSnapshotPayload.LevelData(
                        level.level(),
                        manager.requiredXp(level),
                        describeRewards(manager, level)
                ))
                .toList();

        // Claimed levels are sent in ascending order, whatever order the progress collection holds
        // them in.
        BattlePassSnapshotPayload payload = new BattlePassSnapshotPayload(
                manager.currentSeason().id(),
                manager.currentSeason().displayName(),
                manager.currentSeason().endEpochSeconds(),
                progress.level(),
                progress.xp(),
                nextXpRequirement,
                progress.claimedLevels().stream().sorted().toList(),
                levelData
        );
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendLevelUpToast(class_3222 player, int level) {
        ServerPlayNetworking.send(player, new LevelUpToastPayload(level));
    }

    public static void sendSeasonTimeRemaining(class_3222 player, String seasonName, long seasonEndEpoch) {
        ServerPlayNetworking.send(player, new SeasonTimeRemainingPayload(seasonName, seasonEndEpoch));
    }

    private static List<BattlePassSnapshotPayload.RewardData> describeRewards(BattlePassManager manager, LevelConfig level) {
        return level.rewardIds().stream()
                .map(rewardId -> describeReward(manager, rewardId))
                .filter(Objects::nonNull)
                .toList();
    }

    /**
     * Without a registry the reward is sent with type "unknown", and an id the registry cannot
     * find gets type "missing". Both use the id as the label and carry no item.
     */
    private static BattlePassSnapshotPayload.RewardData describeReward(BattlePassManager manager, String rewardId) {
        if (manager.rewardRegistry() == null) {
            return new BattlePassSnapshotPayload.RewardData(rewardId, "unknown", rewardId, null, 0);
        }
        return manager.rewardRegistry().findReward(rewardId)
                .map(config -> createRewardData(rewardId, config))
                .orElseGet(() -> new BattlePassSnapshotPayload.RewardData(rewardId, "missing", rewardId, null, 0));
    }

    /**
     * Item data is filled in only for ITEM rewards whose id parses and resolves to an item other
     * than class_1802.field_8162, otherwise itemId stays null and itemCount stays 0. The count is
     * raised to at least 1, so a configured 0 shows as 1, and itemId is read back from the
     * registry rather than copied from the config.
     */
    private static BattlePassSnapshotPayload.RewardData createRewardData(String rewardId, RewardConfig config) {
        String label = config.displayLabel();
        String itemId = null;
        int itemCount = 0;
        String type = config.type().name();

        if (config.type() == RewardConfig.RewardType.ITEM && config.itemId() != null) {
            class_2960 identifier = class_2960.method_12829(config.itemId());
            if (identifier != null) {
                class_1792 item = class_7923.field_41178.method_10223(identifier);
                if (item != null && item != class_1802.field_8162) {
                    itemCount = Math.max(1, config.itemCount());
                    class_1799 stack = new class_1799(item, itemCount);
                    itemId = class_7923.field_41178.method_10221(item).toString();
                    if (label == null) {
                        // A missing display label takes the item stack's name.
                        label = stack.method_7964().getString();
                    }
                }
            }
        }

        // The remaining fallbacks are the command text for COMMAND, the species for POKEMON, and
        // otherwise the reward id.
        if (label == null) {
            label = switch (config.type()) {
                case ITEM -> rewardId;
                case COMMAND -> config.command() == null ? rewardId : config.command();
                case POKEMON -> config.pokemonSpecies() == null ? rewardId : config.pokemonSpecies();
            };
        }

        return new BattlePassSnapshotPayload.RewardData(rewardId, type, label, itemId, itemCount);
    }
}
