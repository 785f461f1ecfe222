/*
 * Wires up the admin config editor. sendConfig serializes the live config, or the one on disk when
 * no manager exists, and sends it to a player who passes method_5687(2). The update receiver takes
 * edited JSON back from such a player and, inside context.server().execute, deserializes it, saves
 * it, reloads, resyncs every online player's snapshot and reports the outcome in chat. register
 * must run so that both payload types are known to the network layer.
 */
package com.g2806.battlepass.network;

import com.g2806.battlepass.Gbattlepass;
import com.g2806.battlepass.config.BattlePassConfig;
import com.g2806.battlepass.config.BattlePassConfigLoader;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class BattlePassAdminNetworking {

    private BattlePassAdminNetworking() {
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(BattlePassAdminConfigPayload.ID, BattlePassAdminConfigPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BattlePassAdminUpdatePayload.ID, BattlePassAdminUpdatePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(BattlePassAdminUpdatePayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // The permission check runs in the network callback, before any work is scheduled.
            if (player == null || !player.method_5687(2)) {
                return;
            }
            context.server().execute(() -> {
                try {
                    BattlePassConfig updated = BattlePassConfigLoader.deserialize(payload.json());
                    BattlePassConfigLoader.saveConfig(updated);
                    // The resync comes after the reload so that snapshots reflect the new levels
                    // and rewards.
                    Gbattlepass.reloadConfig(context.server());
                    if (Gbattlepass.BATTLE_PASS_MANAGER != null) {
                        context.server().method_3760().method_14571().forEach(online ->
                                Gbattlepass.BATTLE_PASS_MANAGER.getProgress(online)
                                        .ifPresent(progress -> BattlePassNetworkingHelper.sync(online, Gbattlepass.BATTLE_PASS_MANAGER, progress))
                        );
                    }
                    player.method_7353(class_2561.method_43470("Battle Pass configuration updated.").method_27692(class_124.field_1060), false);
                } catch (Exception ex) {
                    Gbattlepass.LOGGER.error("Failed to apply admin config update", ex);
                    player.method_7353(class_2561.method_43470("Failed to apply config: " + ex.getMessage()).method_27692(class_124.field_1061), false);
                }
            });
        });
    }

    public static void sendConfig(class_3222 player) {
        if (player == null || !player.method_5687(2)) {
            return;
        }
        BattlePassConfig config = Gbattlepass.BATTLE_PASS_MANAGER != null ? Gbattlepass.BATTLE_PASS_MANAGER.config() : BattlePassConfigLoader.loadOrCreate();
        String json = BattlePassConfigLoader.serialize(config);
        ServerPlayNetworking.send(player, new BattlePassAdminConfigPayload(json));
        player.method_7353(class_2561.method_43470("Opened Battle Pass admin editor.").method_27692(class_124.field_1065), false);
    }
}
