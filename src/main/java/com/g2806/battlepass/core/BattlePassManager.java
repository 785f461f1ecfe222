/*
 * Tracks each player's battle pass XP, level and claimed levels for the current season, and turns
 * XP into levels at a flat per-level cost. Nothing works until attach has fetched the progress
 * state from the overworld: before that every mutator returns silently and getProgress is empty.
 * Each mutator looks up progress by player and current season id, changes it, calls method_80 on
 * the state, sends a level-up toast only if the level rose, then pushes a full snapshot through
 * BattlePassNetworkingHelper.sync. claimLevel and claimAllLevels grant the configured rewards
 * through the RewardRegistry and record the claimed level numbers.
 */
package com.g2806.battlepass.core;

import com.g2806.battlepass.config.BattlePassConfig;
import com.g2806.battlepass.config.LevelConfig;
import com.g2806.battlepass.config.LevelScalingConfig;
import com.g2806.battlepass.config.SeasonConfig;
import com.g2806.battlepass.network.BattlePassNetworkingHelper;
import com.g2806.battlepass.progress.BattlePassProgressState;
import com.g2806.battlepass.progress.PlayerBattlePassProgress;
import com.g2806.battlepass.reward.RewardContext;
import com.g2806.battlepass.reward.RewardRegistry;
import com.g2806.battlepass.season.SeasonManager;
import com.g2806.battlepass.xp.XpAward;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class BattlePassManager {
    private final BattlePassConfig config;
    private final RewardRegistry rewardRegistry;
    private final SeasonManager seasonManager;
    /**
     * Null until attach runs, and every method that touches progress checks it first.
     */
    private BattlePassProgressState progressState;

    public BattlePassManager(BattlePassConfig config, RewardRegistry rewardRegistry, SeasonManager seasonManager) {
        this.config = config;
        this.rewardRegistry = rewardRegistry;
        this.seasonManager = seasonManager;
    }

    /**
     * Fetches or creates the state under the key "gbattlepass_progress" through the overworld's
     * method_17983 storage. It must run before any XP or claim call can have an effect.
     */
    public void attach(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        progressState = overworld.method_17983().method_17924(
                BattlePassProgressState.TYPE,
                "gbattlepass_progress"
        );
    }

    public BattlePassConfig config() {
        return config;
    }

    public SeasonConfig currentSeason() {
        return seasonManager.season();
    }

    public RewardRegistry rewardRegistry() {
        return rewardRegistry;
    }

    /**
     * Creates an empty record on first lookup, so a present result does not mean the player has
     * earned anything. Records are keyed by the current season id, so a different season id gives
     * a separate record.
     */
    public Optional<PlayerBattlePassProgress> getProgress(class_3222 player) {
        if (progressState == null) {
            return Optional.empty();
        }
        return Optional.of(progressState.getOrCreate(player.method_5667(), seasonManager.season().id()));
    }

    public void syncAllPlayers(MinecraftServer server) {
        if (server == null || progressState == null) {
            return;
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            getProgress(player).ifPresent(progress -> BattlePassNetworkingHelper.sync(player, this, progress));
        }
    }

    /**
     * Ignores awards outside the active season. The level is then rederived from the new XP total:
     * with 100 XP per level and levels 1 to 10 configured, 180 XP plus an award of 50 gives 230 XP
     * and level 3.
     */
    public void awardXp(class_3222 player, XpAward award) {
        if (progressState == null) {
            return;
        }
        if (!seasonManager.isSeasonActiveNow()) {
            return;
        }
        PlayerBattlePassProgress progress = progressState.getOrCreate(player.method_5667(), seasonManager.season().id());
        int oldLevel = progress.level();
        progress.setXp(progress.xp() + award.normalizedAmount());
        recalculateLevel(progress);
        progressState.method_80();
        if (progress.level() > oldLevel) {
            BattlePassNetworkingHelper.sendLevelUpToast(player, progress.level());
        }
        BattlePassNetworkingHelper.sync(player, this, progress);
    }

    /**
     * Sets the level directly, without touching XP and without the season check. Because
     * recalculateLevel derives the level from XP alone, the next awardXp or setXp replaces this
     * level.
     */
    public void setLevel(class_3222 player, int level) {
        if (progressState == null) {
            return;
        }
        PlayerBattlePassProgress progress = progressState.getOrCreate(player.method_5667(), seasonManager.season().id());
        int oldLevel = progress.level();
        progress.setLevel(level);
        progressState.method_80();
        if (progress.level() > oldLevel) {
            BattlePassNetworkingHelper.sendLevelUpToast(player, progress.level());
        }
        BattlePassNetworkingHelper.sync(player, this, progress);
    }

    /**
     * Shifts the level by deltaLevels, floored at 1 with no upper bound here: level 3 with delta
     * -5 becomes 1, and with +4 becomes 7. A zero delta returns before any save or sync.
     */
    public void addLevels(class_3222 player, int deltaLevels) {
        if (progressState == null || deltaLevels == 0) {
            return;
        }
        PlayerBattlePassProgress progress = progressState.getOrCreate(player.method_5667(), seasonManager.season().id());
        int oldLevel = progress.level();
        int newLevel = Math.max(1, oldLevel + deltaLevels);
        progress.setLevel(newLevel);
        progressState.method_80();
        if (progress.level() > oldLevel) {
            BattlePassNetworkingHelper.sendLevelUpToast(player, progress.level());
        }
        BattlePassNetworkingHelper.sync(player, this, progress);
    }

    /**
     * Replaces the XP total and rederives the level, so lowering XP can lower the level, in which
     * case no toast is sent.
     */
    public void setXp(class_3222 player, int xp) {
        if (progressState == null) {
            return;
        }
        PlayerBattlePassProgress progress = progressState.getOrCreate(player.method_5667(), seasonManager.season().id());
        int oldLevel = progress.level();
        progress.setXp(xp);
        recalculateLevel(progress);
        progressState.method_80();
        if (progress.level() > oldLevel) {
            BattlePassNetworkingHelper.sendLevelUpToast(player, progress.level());
        }
        BattlePassNetworkingHelper.sync(player, this, progress);
    }

    /**
     * Walks the configured levels in ascending order and keeps the highest one whose requirement
     * the XP meets, stopping at the first it misses. It starts from 1, so an empty level list or
     * no met level gives level 1. With 100 XP per level and levels 1, 2 and 5, a total of 250 XP
     * reaches level 2, because level 5 needs 400.
     */
    private void recalculateLevel(PlayerBattlePassProgress progress) {
        int xp = progress.xp();
        // Copies before sorting so the config's own list keeps its order.
        List<LevelConfig> sorted = new ArrayList<>(config.levels());
        sorted.sort(Comparator.comparingInt(LevelConfig::level));
        int currentLevel = 1;
        for (LevelConfig level : sorted) {
            if (xp >= requiredXp(level)) {
                currentLevel = Math.max(currentLevel, level.level());
            } else {
                break;
            }
        }
        progress.setLevel(currentLevel);
    }

    /**
     * Flat cost of perLevel times (level minus 1), so level 1 needs 0 XP and, at 100 per level,
     * level 5 needs 400. A missing scaling config or a non-positive per-level value falls back to
     * LevelScalingConfig.uniformDefault(). Levels numbered 0 or below also need 0.
     */
    public int requiredXp(LevelConfig level) {
        LevelScalingConfig scaling = config.levelScaling() == null ? LevelScalingConfig.uniformDefault() : config.levelScaling();
        int perLevel = scaling.normalizedXpPerLevel();
        if (perLevel <= 0) {
            perLevel = LevelScalingConfig.uniformDefault().normalizedXpPerLevel();
        }
        return perLevel * Math.max(0, level.level() - 1);
    }

    /**
     * Ignores level numbers outside 1 to the current level, levels already claimed and numbers
     * with no config entry. With duplicate entries the first one is used. No season check applies.
     */
    public void claimLevel(class_3222 player, int levelNumber) {
        if (progressState == null || rewardRegistry == null) {
            return;
        }
        PlayerBattlePassProgress progress = progressState.getOrCreate(player.method_5667(), seasonManager.season().id());
        if (levelNumber <= 0 || levelNumber > progress.level()) {
            return;
        }
        if (progress.claimedLevels().contains(levelNumber)) {
            return;
        }
        LevelConfig levelConfig = config.levels().stream()
                .filter(level -> level.level() == levelNumber)
                .findFirst()
                .orElse(null);
        if (levelConfig == null) {
            return;
        }
        // The level is recorded as claimed before its rewards are granted, one RewardContext per
        // reward id, each carrying the level number.
        progress.claimedLevels().add(levelNumber);
        levelConfig.rewardIds().forEach(rewardId -> rewardRegistry.grantReward(rewardId, new RewardContext(player, levelNumber)));
        progressState.method_80();
        BattlePassNetworkingHelper.sync(player, this, progress);
    }

    public void claimAllLevels(class_3222 player) {
        if (progressState == null || rewardRegistry == null) {
            return;
        }
        PlayerBattlePassProgress progress = progressState.getOrCreate(player.method_5667(), seasonManager.season().id());
        List<Integer> claimableLevels = new ArrayList<>();

        // Collect all unclaimed levels that the player has reached
        for (int level = 1; level <= progress.level(); level++) {
            if (!progress.claimedLevels().contains(level)) {
                claimableLevels.add(level);
            }
        }

        // Claim all available rewards
        for (int levelNumber : claimableLevels) {
            LevelConfig levelConfig = config.levels().stream()
                    .filter(level -> level.level() == levelNumber)
                    .findFirst()
                    .orElse(null);
            if (levelConfig == null) {
                continue;
            }
            progress.claimedLevels().add(levelNumber);
            levelConfig.rewardIds().forEach(rewardId -> rewardRegistry.grantReward(rewardId, new RewardContext(player, levelNumber)));
        }

        // Saves and syncs whenever any level was collected, even if every one was skipped for
        // lacking a config entry.
        if (!claimableLevels.isEmpty()) {
            progressState.method_80();
            BattlePassNetworkingHelper.sync(player, this, progress);
        }
    }

}
