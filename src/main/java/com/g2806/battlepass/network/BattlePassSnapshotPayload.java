/*
 * Carries a full battle pass view from server to client: the season id, name and end time, the
 * player's level, XP and next-level target, the sorted claimed levels, and every configured level
 * with its rewards. The buffer constructor reads fields in exactly the order write puts them, so
 * any change to one must be mirrored in the other and in readClaimed and readLevels.
 */
package com.g2806.battlepass.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record BattlePassSnapshotPayload(
        String seasonId,
        String seasonName,
        long seasonEndEpoch,
        int currentLevel,
        int currentXp,
        int nextLevelXp,
        List<Integer> claimedLevels,
        List<LevelData> levels
) implements class_8710 {
    public static final class_8710.class_9154<BattlePassSnapshotPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("gbattlepass", "snapshot"));
    public static final class_9139<class_9129, BattlePassSnapshotPayload> CODEC = class_9139.method_56438(BattlePassSnapshotPayload::write, BattlePassSnapshotPayload::new);

    /**
     * Arguments are evaluated left to right, so the reads follow the wire order: two strings, the
     * end time, three ints, then the claimed list and the level list.
     */
    public BattlePassSnapshotPayload(class_9129 buf) {
        this(
                buf.method_19772(),
                buf.method_19772(),
                buf.readLong(),
                buf.method_10816(),
                buf.method_10816(),
                buf.method_10816(),
                readClaimed(buf),
                readLevels(buf)
        );
    }

    private void write(class_9129 buf) {
        buf.method_10814(seasonId);
        buf.method_10814(seasonName);
        buf.method_52974(seasonEndEpoch);
        buf.method_10804(currentLevel);
        buf.method_10804(currentXp);
        buf.method_10804(nextLevelXp);
        // Each list goes out as its size followed by its items, which readClaimed and readLevels
        // rely on to know how many items to read.
        buf.method_10804(claimedLevels.size());
        for (Integer claimed : claimedLevels) {
            buf.method_10804(claimed);
        }
        buf.method_10804(levels.size());
        for (LevelData level : levels) {
            buf.method_10804(level.level);
            buf.method_10804(level.requiredXp);
            buf.method_10804(level.rewards.size());
            for (RewardData reward : level.rewards) {
                buf.method_10814(reward.id);
                buf.method_10814(reward.type);
                buf.method_10814(reward.label);
                // itemId may be null, so a boolean flag precedes it and the string is written only
                // when the flag is true. itemCount is always written.
                if (reward.itemId != null) {
                    buf.method_52964(true);
                    buf.method_10814(reward.itemId);
                } else {
                    buf.method_52964(false);
                }
                buf.method_10804(reward.itemCount);
            }
        }
    }

    private static List<Integer> readClaimed(class_9129 buf) {
        int size = buf.method_10816();
        List<Integer> data = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            data.add(buf.method_10816());
        }
        return data;
    }

    /**
     * Mirrors the level loop in write: the level, the required XP and the reward count, then for
     * each reward three strings, the presence flag, the optional item id and the count.
     */
    private static List<LevelData> readLevels(class_9129 buf) {
        int size = buf.method_10816();
        List<LevelData> data = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            int level = buf.method_10816();
            int requiredXp = buf.method_10816();
            int rewardCount = buf.method_10816();
            List<RewardData> rewards = new ArrayList<>(rewardCount);
            for (int r = 0; r < rewardCount; r++) {
                String rewardId = buf.method_19772();
                String type = buf.method_19772();
                String label = buf.method_19772();
                String itemId = null;
                if (buf.readBoolean()) {
                    itemId = buf.method_19772();
                }
                int itemCount = buf.method_10816();
                rewards.add(new RewardData(rewardId, type, label, itemId, itemCount));
            }
            data.add(new LevelData(level, requiredXp, rewards));
        }
        return data;
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public record LevelData(int level, int requiredXp, List<RewardData> rewards) {
    }

    public record RewardData(String id, String type, String label, String itemId, int itemCount) {
    }
}
