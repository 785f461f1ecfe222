/*
 * Registers the /battlepass command tree. Four subcommands take an online player and an integer,
 * call one manager operation, then report the player's level and XP. reload rebuilds the manager
 * from the config file and resyncs everyone, and editor sends the config to the player who ran it.
 * Each branch reads the static manager when it runs, not when it is registered.
 */
package com.g2806.battlepass.command;

import com.g2806.battlepass.Gbattlepass;
import com.g2806.battlepass.core.BattlePassManager;
import com.g2806.battlepass.network.BattlePassAdminNetworking;
import com.g2806.battlepass.xp.XpAward;
import com.g2806.battlepass.xp.XpSource;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The /battlepass admin commands; every branch needs permission level 2.
 */
public final class BattlePassCommands {

    private BattlePassCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The permission check sits on the root literal, so it covers every subcommand; below
        // level 2 the command is reported as unknown.
        dispatcher.register(class_2170.method_9247("battlepass")
                .requires(source -> source.method_9259(2))
                .then(playerCommand("addxp", "amount", (manager, player, amount) -> manager.awardXp(player, new XpAward(XpSource.COMMAND, amount))))
                .then(playerCommand("setxp", "xp", BattlePassManager::setXp))
                .then(playerCommand("setlevel", "level", BattlePassManager::setLevel))
                .then(playerCommand("addlevels", "levels", BattlePassManager::addLevels))
                .then(class_2170.method_9247("reload").executes(context -> {
                    MinecraftServer server = context.getSource().method_9211();
                    Gbattlepass.reloadConfig(server);
                    // Reads the static field again because reloadConfig has just replaced the
                    // manager.
                    Gbattlepass.BATTLE_PASS_MANAGER.syncAllPlayers(server);
                    context.getSource().method_9226(() -> class_2561.method_43470("Battle Pass config reloaded."), true);
                    return 1;
                }))
                .then(class_2170.method_9247("editor").executes(context -> {
                    BattlePassAdminNetworking.sendConfig(context.getSource().method_9207());
                    return 1;
                })));
    }

    /**
     * Builds "name player value". The integer argument has no bounds, so negative values such as
     * the -10 passed to addlevels reach the action unchanged.
     */
    private static LiteralArgumentBuilder<class_2168> playerCommand(String name, String valueName, PlayerAction action) {
        return class_2170.method_9247(name).then(class_2170.method_9244("player", class_2186.method_9305())
                .then(class_2170.method_9244(valueName, IntegerArgumentType.integer()).executes(context -> {
                    class_3222 player = class_2186.method_9315(context, "player");
                    BattlePassManager manager = Gbattlepass.BATTLE_PASS_MANAGER;
                    action.apply(manager, player, IntegerArgumentType.getInteger(context, valueName));
                    // Feedback is sent only when the manager holds progress for the player after
                    // the action.
                    manager.getProgress(player).ifPresent(progress -> context.getSource().method_9226(() -> class_2561.method_43470(
                            player.method_5477().getString() + " is now level " + progress.level() + " with " + progress.xp() + " XP."), true));
                    return 1;
                })));
    }

    @FunctionalInterface
    private interface PlayerAction {
        void apply(BattlePassManager manager, class_3222 player, int value);
    }
}
