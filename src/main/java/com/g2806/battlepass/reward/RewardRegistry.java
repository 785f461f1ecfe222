/*
 * Grants configured rewards by id. grantReward finds the config, picks the handler registered for
 * its type and only logs a warning when the id, handler or grant fails. Item rewards go into the
 * player's inventory with any overflow dropped, while command and Pokémon rewards run the
 * configured command from a source built around the player.
 */
package com.g2806.battlepass.reward;

import com.g2806.battlepass.Gbattlepass;
import com.g2806.battlepass.config.RewardConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class RewardRegistry {

    /**
     * Filled once in the constructor; a type with no entry here is reported by grantReward rather
     * than granted.
     */
    private final Map<RewardConfig.RewardType, RewardHandler> handlers = new HashMap<>();
    private final Map<String, RewardConfig> rewardConfigMap;

    public RewardRegistry(Map<String, RewardConfig> rewardConfigMap, MinecraftServer server) {
        this.rewardConfigMap = rewardConfigMap;
        registerDefaults(server);
    }

    private void registerDefaults(MinecraftServer server) {
        handlers.put(RewardConfig.RewardType.ITEM, (context, config) -> {
            if (config.itemId() == null) {
                return false;
            }
            class_2960 id = class_2960.method_12829(config.itemId());
            if (id == null) {
                return false;
            }
            class_1792 item = class_7923.field_41178.method_10223(id);
            // The item registry answers an unregistered id with air.
            if (item == null || item == class_1802.field_8162) {
                return false;
            }
            // A count of zero or below still gives one item, e.g. an itemCount of -3 yields a
            // stack of 1.
            int count = Math.max(1, config.itemCount());
            class_1799 stack = new class_1799(item, count);
            // Named before inserting, which takes the placed items out of the stack.
            class_2561 name = stack.method_7964();
            context.player().method_31548().method_7394(stack);
            // Whatever the inventory could not take stays in the stack and is dropped near the
            // player rather than lost.
            if (!stack.method_7960()) {
                context.player().method_7328(stack, false);
            }
            context.player().method_7353(class_2561.method_43469("gbattlepass.reward.item", name), false);
            return true;
        });

        handlers.put(RewardConfig.RewardType.COMMAND, (context, config) ->
            executeCommandReward(server, context.player(), config)
        );

        // Pokémon rewards are given through the same command path as COMMAND rewards.
        handlers.put(RewardConfig.RewardType.POKEMON, (context, config) -> {
            if (config.command() == null || config.command().isBlank()) {
                return false;
            }
            return executeCommandReward(server, context.player(), config);
        });
    }

    /**
     * Returns true once the command is dispatched, whatever the command itself does, so
     * grantReward only logs a failure here for a missing or blank command.
     */
    private boolean executeCommandReward(MinecraftServer server, class_3222 player, RewardConfig config) {
        if (config.command() == null || config.command().isBlank()) {
            return false;
        }
        // Every %player% becomes the player's profile name, e.g. "give %player% diamond" for a
        // player named Alex runs "give Alex diamond".
        String prepared = config.command().replace("%player%", player.method_7334().getName());
        // The source sits at the player's position, rotation and world with permission level 4, so
        // the command runs with operator rights regardless of the player's own level.
        class_2168 source = new class_2168(class_2165.field_17395,
                player.method_19538(), player.method_5802(), player.method_51469(), 4,
                "gbattlepass", class_2561.method_43470("gbattlepass"), server, player);
        server.method_3734().method_44252(source, prepared);
        return true;
    }

    public Optional<RewardConfig> findReward(String id) {
        return Optional.ofNullable(rewardConfigMap.get(id));
    }

    public void grantReward(String rewardId, RewardContext context) {
        RewardConfig config = rewardConfigMap.get(rewardId);
        if (config == null) {
            Gbattlepass.LOGGER.warn("Unknown reward id {}", rewardId);
            return;
        }
        RewardHandler handler = handlers.get(config.type());
        if (handler == null) {
            Gbattlepass.LOGGER.warn("No handler for reward type {}", config.type());
            return;
        }
        boolean success = handler.grant(context, config);
        if (!success) {
            Gbattlepass.LOGGER.warn("Failed to grant reward {} to {}", rewardId, context.player().method_5477().getString());
        }
    }
}
