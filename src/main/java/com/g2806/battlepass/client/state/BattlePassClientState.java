/*
 * Caches the latest server snapshot for client screens, converting each level's reward data into
 * item stacks and reward types that can be drawn directly. update replaces the whole snapshot and
 * bumps a revision counter. A screen can then compare the revision it was built from with the
 * current one and rebuild only when it changed. Nothing is merged between snapshots.
 */
package com.g2806.battlepass.client.state;

import com.g2806.battlepass.config.RewardConfig;
import com.g2806.battlepass.network.BattlePassSnapshotPayload;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The latest snapshot from the server; the revision changes with every update so screens know to
 * rebuild.
 */
@Environment(EnvType.CLIENT)
public final class BattlePassClientState {
    /**
     * Placeholder until the first payload arrives: no season name, level 1, no XP and no levels or
     * claims.
     */
    private static BattlePassSnapshot snapshot = new BattlePassSnapshot("", 0, 1, 0, 0, List.of(), List.of());
    private static int revision;

    private BattlePassClientState() {
    }

    public static BattlePassSnapshot snapshot() {
        return snapshot;
    }

    public static int revision() {
        return revision;
    }

    public static void update(BattlePassSnapshotPayload payload) {
        List<LevelEntry> levels = payload.levels().stream()
                .map(level -> new LevelEntry(level.level(), level.requiredXp(), level.rewards().stream().map(BattlePassClientState::rewardEntry).toList()))
                .toList();
        snapshot = new BattlePassSnapshot(payload.seasonName(), payload.seasonEndEpoch(), payload.currentLevel(),
                payload.currentXp(), payload.nextLevelXp(), payload.claimedLevels(), levels);
        // Bumped after the new snapshot is in place, so a reader on the same thread that sees the
        // new revision also sees the new data.
        revision++;
    }

    private static RewardEntry rewardEntry(BattlePassSnapshotPayload.RewardData reward) {
        // A null item id, an id that fails to parse and an id with no registered item all end up
        // as an empty stack.
        class_2960 id = reward.itemId() == null ? null : class_2960.method_12829(reward.itemId());
        class_1799 stack = id == null ? class_1799.field_8037 : class_7923.field_41178.method_17966(id)
                .map(item -> new class_1799(item, reward.itemCount()))
                .orElse(class_1799.field_8037);
        // The server describes rewards it cannot resolve as "unknown" or "missing"; those show
        // with the plain item icon.
        RewardConfig.RewardType type = Arrays.stream(RewardConfig.RewardType.values())
                .filter(candidate -> candidate.name().equals(reward.type()))
                .findFirst()
                .orElse(RewardConfig.RewardType.ITEM);
        return new RewardEntry(reward.label(), type, stack);
    }

    public record BattlePassSnapshot(String seasonName, long seasonEndEpoch, int currentLevel, int currentXp,
                                     int nextLevelXp, List<Integer> claimedLevels, List<LevelEntry> levels) {
    }

    public record LevelEntry(int level, int requiredXp, List<RewardEntry> rewards) {
    }

    public record RewardEntry(String label, RewardConfig.RewardType type, class_1799 stack) {
    }
}
