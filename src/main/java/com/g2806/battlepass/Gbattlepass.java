/*
 * Wires the battle pass into the server lifecycle. Payloads, Cobblemon XP hooks and commands are
 * registered once at mod init, while a fresh BattlePassManager is built from the config file each
 * time a server starts. The manager and the server sit in static fields that other code reads
 * through BATTLE_PASS_MANAGER and server(). Both are null before the first start and after a stop.
 * XP events, player joins and the reload command all go through whichever manager is current, so
 * they do nothing while none is set.
 */
package com.g2806.battlepass;

import com.g2806.battlepass.command.BattlePassCommands;
import com.g2806.battlepass.config.BattlePassConfig;
import com.g2806.battlepass.config.BattlePassConfigLoader;
import com.g2806.battlepass.config.SeasonConfig;
import com.g2806.battlepass.core.BattlePassManager;
import com.g2806.battlepass.network.BattlePassAdminNetworking;
import com.g2806.battlepass.network.BattlePassNetworkingHelper;
import com.g2806.battlepass.reward.RewardRegistry;
import com.g2806.battlepass.season.SeasonManager;
import com.g2806.battlepass.xp.CobblemonXpCompat;
import com.g2806.battlepass.xp.PokemonXpEvents;
import com.g2806.battlepass.xp.XpAward;
import com.g2806.battlepass.xp.XpSource;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint: registers payloads, commands and XP hooks once, and builds the battle pass for
 * each server start from the config.
 */
public class Gbattlepass implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("gbattlepass");
    /**
     * Replaced wholesale by reloadConfig and cleared on stop. Readers copy it into a local first,
     * so a single null check covers the whole use.
     */
    public static BattlePassManager BATTLE_PASS_MANAGER;
    private static MinecraftServer server;

    public static MinecraftServer server() {
        return server;
    }

    @Override
    public void onInitialize() {
        BattlePassNetworkingHelper.registerPayloads();
        BattlePassAdminNetworking.register();
        CobblemonXpCompat.register();
        // The amount is looked up on every event from the live config, so a reload changes XP
        // values at once. A source missing from xpPerSource gives an award of 0.
        PokemonXpEvents.CAPTURE.register((player, species) -> awardConfiguredXp(player, XpSource.CATCH));
        PokemonXpEvents.EVOLVE.register((player, species) -> awardConfiguredXp(player, XpSource.EVOLVE));
        PokemonXpEvents.DEFEAT.register((player, species) -> awardConfiguredXp(player, XpSource.DEFEAT));
        PokemonXpEvents.TRAINER.register((player, trainerId) -> awardConfiguredXp(player, XpSource.TRAINER));
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> BattlePassCommands.register(dispatcher));
        // Runs after every start, including a restart in the same process, so each server gets its
        // own manager built from the file as it is at that moment.
        ServerLifecycleEvents.SERVER_STARTED.register(started -> {
            server = started;
            reloadConfig(started);
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(stopped -> {
            server = null;
            BATTLE_PASS_MANAGER = null;
        });
        // On join, a player with stored progress gets a full snapshot, and every player gets the
        // current season's name and end time. With no manager, nothing is sent.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, joined) -> {
            class_3222 player = handler.field_14140;
            BattlePassManager manager = BATTLE_PASS_MANAGER;
            if (manager != null) {
                manager.getProgress(player).ifPresent(progress -> BattlePassNetworkingHelper.sync(player, manager, progress));
                SeasonConfig season = manager.currentSeason();
                BattlePassNetworkingHelper.sendSeasonTimeRemaining(player, season.displayName(), season.endEpochSeconds());
            }
        });
    }

    /**
     * Drops the event without effect when no manager exists, such as after the server has stopped.
     */
    private static void awardConfiguredXp(class_3222 player, XpSource source) {
        BattlePassManager manager = BATTLE_PASS_MANAGER;
        if (manager != null) {
            manager.awardXp(player, new XpAward(source, manager.config().xpPerSource().getOrDefault(source, 0)));
        }
    }

    /**
     * Reads the config file again and replaces the manager; progress stays in the world's saved data.
     */
    public static void reloadConfig(MinecraftServer server) {
        // A missing resource, an I/O failure or bad JSON throws here before anything is replaced,
        // so the previous manager stays in place.
        BattlePassConfig config = BattlePassConfigLoader.loadOrCreate();
        BattlePassManager manager = new BattlePassManager(config, new RewardRegistry(config.rewards(), server), new SeasonManager(config.season()));
        // Attached before it is stored in the static field, so other code never picks up a manager
        // that has not been attached.
        manager.attach(server);
        BATTLE_PASS_MANAGER = manager;
    }
}
