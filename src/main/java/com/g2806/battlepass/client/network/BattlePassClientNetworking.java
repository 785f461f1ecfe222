/*
 * Handles the four server-to-client battle pass payloads and sends claim requests back. Snapshots
 * replace the cached client state, and level-up payloads raise a toast. The season payload prints
 * a chat line with the time left, and the admin payload opens the config editor with the server's
 * JSON.
 */
package com.g2806.battlepass.client.network;

import com.g2806.battlepass.client.state.BattlePassClientState;
import com.g2806.battlepass.client.ui.BattlePassConfigEditorScreen;
import com.g2806.battlepass.network.BattlePassAdminConfigPayload;
import com.g2806.battlepass.network.BattlePassSnapshotPayload;
import com.g2806.battlepass.network.ClaimAllLevelsPayload;
import com.g2806.battlepass.network.ClaimLevelPayload;
import com.g2806.battlepass.network.LevelUpToastPayload;
import com.g2806.battlepass.network.SeasonTimeRemainingPayload;

import java.time.Duration;
import java.time.Instant;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_370;

/**
 * Client side of the battle pass payloads.
 */
@Environment(EnvType.CLIENT)
public final class BattlePassClientNetworking {

    private BattlePassClientNetworking() {
    }

    public static void register() {
        // Only stores the data; open screens notice the change through the revision counter.
        ClientPlayNetworking.registerGlobalReceiver(BattlePassSnapshotPayload.ID, (payload, context) -> BattlePassClientState.update(payload));
        ClientPlayNetworking.registerGlobalReceiver(LevelUpToastPayload.ID, (payload, context) ->
                class_370.method_27024(context.client().method_1566(), class_370.class_9037.field_47588,
                        class_2561.method_43470("Battle Pass"), class_2561.method_43470("Reached level " + payload.level() + "!")));
        ClientPlayNetworking.registerGlobalReceiver(SeasonTimeRemainingPayload.ID, (payload, context) ->
                context.player().method_7353(seasonTimeLine(payload), false));
        ClientPlayNetworking.registerGlobalReceiver(BattlePassAdminConfigPayload.ID, (payload, context) ->
                context.client().method_1507(new BattlePassConfigEditorScreen(payload.json())));
    }

    /**
     * Counts from the client's own clock to the season end. With 2 days, 5 hours and 40 minutes
     * left it prints "ends in 2d 5h.", since toHoursPart drops whole days and minutes are not
     * shown. An end time in the past gives "has ended." instead, while exactly zero remaining is
     * not negative and reads "0d 0h".
     */
    private static class_2561 seasonTimeLine(SeasonTimeRemainingPayload payload) {
        Duration left = Duration.between(Instant.now(), Instant.ofEpochSecond(payload.seasonEndEpoch()));
        if (left.isNegative()) {
            return class_2561.method_43470(payload.seasonName() + " has ended.").method_27692(class_124.field_1061);
        }
        return class_2561.method_43470(payload.seasonName() + " ends in " + left.toDays() + "d " + left.toHoursPart() + "h.")
                .method_27692(class_124.field_1065);
    }

    /**
     * Sends only the level number; nothing is checked on the client before sending.
     */
    public static void sendClaimLevel(int level) {
        ClientPlayNetworking.send(new ClaimLevelPayload(level));
    }

    public static void sendClaimAll() {
        ClientPlayNetworking.send(new ClaimAllLevelsPayload());
    }
}
