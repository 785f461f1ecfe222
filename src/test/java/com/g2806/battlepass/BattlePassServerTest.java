/*
 * Runs a real server with a joined player to check the server side: default config creation, saved
 * progress across restarts and season changes, reward delivery, XP from Cobblemon events and the
 * admin commands. Events are emitted straight into CobblemonEvents. Progress, messages, drops and
 * the client snapshot are compared against exact numbers from the default config.
 */
package com.g2806.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.battles.model.actor.AIBattleActor;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFaintedEvent;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.g2806.battlepass.client.state.BattlePassClientState;
import com.g2806.battlepass.config.BattlePassConfig;
import com.g2806.battlepass.config.LevelConfig;
import com.g2806.battlepass.config.RewardConfig;
import com.g2806.battlepass.config.SeasonConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class BattlePassServerTest extends ServerTestBase {
    /**
     * Used as the Pokémon carried by every emitted event.
     */
    private static final Pokemon PIKACHU = new Pokemon(new Species("pikachu"), null);

    @Test
    void startWritesDefaultConfigAndJoinSyncsLevelOne() {
        assertTrue(Files.exists(runDir.resolve("config/gbattlepass.json")));
        BattlePassClientState.BattlePassSnapshot snapshot = BattlePassClientState.snapshot();
        assertEquals(1, snapshot.currentLevel());
        // The default config has five levels at 100 XP each, so the totals run from 0 to 400 and a
        // new player starts on level 1.
        assertEquals(List.of(0, 100, 200, 300, 400), snapshot.levels().stream().map(BattlePassClientState.LevelEntry::requiredXp).toList());
    }

    @Test
    void progressSurvivesRestartButNotNewSeasonId() throws Exception {
        // 250 XP is level 3 at 100 XP per level, and both values must survive a stop and restart
        // from the same run directory.
        run(steve, "/battlepass setxp Steve 250");
        server.stop();
        server = Main.start(runDir);
        steve = Main.join(server, "Steve", 4);
        assertEquals(3, progress(steve).level());
        assertEquals(250, BattlePassClientState.snapshot().currentXp());

        // A new season id gives a fresh entry at level 1 with 0 XP, while the old entry stays
        // under the old id.
        reconfigure(c -> new BattlePassConfig(new SeasonConfig("season_2", "Season 2", 0, Long.MAX_VALUE), c.levelScaling(), c.xpPerSource(), c.rewards(), c.levels()));
        assertEquals(1, progress(steve).level());
        assertEquals(0, BattlePassClientState.snapshot().currentXp());
    }

    @Test
    void rewardsGoToInventoryThenDropWhenFullAndCommandsNameThePlayer() {
        // Two valid item rewards, one whose id has no item, and a command using %player% twice.
        reconfigure(c -> new BattlePassConfig(c.season(), c.levelScaling(), c.xpPerSource(), Map.of(
                "diamonds", new RewardConfig(RewardConfig.RewardType.ITEM, "minecraft:diamond", 2, null, null, null),
                "stack", new RewardConfig(RewardConfig.RewardType.ITEM, "minecraft:diamond", 70, null, null, null),
                "broken", new RewardConfig(RewardConfig.RewardType.ITEM, "minecraft:no_such_item", 1, null, null, null),
                "shout", new RewardConfig(RewardConfig.RewardType.COMMAND, null, 0, "say %player% won %player%", null, null)),
                List.of(new LevelConfig(1, List.of("diamonds")), new LevelConfig(2, List.of("stack")), new LevelConfig(3, List.of("broken", "shout")))));
        run(steve, "/battlepass setlevel Steve 3");

        Gbattlepass.BATTLE_PASS_MANAGER.claimLevel(steve, 1);
        assertEquals("2 Diamond", steve.method_31548().field_7547.get(0).toString());
        assertTrue(steve.messages.contains("You received Diamond."));

        // Fills slots 0 through 34, leaving slot 35 as the only free slot.
        Collections.fill(steve.method_31548().field_7547.subList(0, 35), new class_1799(class_1802.field_8106));
        Gbattlepass.BATTLE_PASS_MANAGER.claimLevel(steve, 2);
        // The 70 diamonds split into a full stack of 64 in the last free slot, with the other 6
        // dropped at the player.
        assertEquals("64 Diamond", steve.method_31548().field_7547.get(35).toString());
        assertEquals("[6 Diamond]", steve.dropped.toString());

        // The broken item reward fails and is logged, yet the command still runs with both
        // %player% replaced. Nothing further is dropped.
        String log = printed(() -> Gbattlepass.BATTLE_PASS_MANAGER.claimLevel(steve, 3));
        assertTrue(log.contains("issued server command: /say Steve won Steve"), log);
        assertTrue(log.contains("Failed to grant reward broken to Steve"), log);
        assertEquals(1, steve.dropped.size());
    }

    @Test
    void captureGivesConfiguredXpAndLevelsFollow() {
        // Four captures give 100 XP in total, so a capture is worth 25 XP and reaches level 2
        // exactly.
        for (int i = 0; i < 4; i++) {
            CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(PIKACHU, steve));
        }
        assertEquals(100, progress(steve).xp());
        assertEquals(2, BattlePassClientState.snapshot().currentLevel());
        assertEquals(List.of("Battle Pass: Reached level 2!"), client.method_1566().shown);
    }

    @Test
    void faintCreditsEveryFacingPlayerOnce() {
        class_3222 alex = joinWithoutClient("Alex", 0);
        BattleActor steveSide = new BattleActor(List.of(steve.method_5667()));
        BattlePokemon killed = new BattlePokemon(new AIBattleActor(), PIKACHU);
        // Steve's side faced the fainted Pokémon twice and Alex's once, yet each player gets the
        // defeat XP only once: 10 each.
        killed.getFacedOpponents().addAll(List.of(new BattlePokemon(steveSide, PIKACHU), new BattlePokemon(steveSide, PIKACHU),
                new BattlePokemon(new BattleActor(List.of(alex.method_5667())), PIKACHU)));
        CobblemonEvents.BATTLE_FAINTED.emit(new BattleFaintedEvent(killed));
        assertEquals(10, progress(steve).xp());
        assertEquals(10, progress(alex).xp());
    }

    @Test
    void onlyVictoriesOverAiGiveTrainerXp() {
        BattleActor steveSide = new BattleActor(List.of(steve.method_5667()));
        // Beating another player's side gives no trainer XP; beating an AI side gives 75.
        CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(List.of(steveSide), List.of(new BattleActor(List.of(joinWithoutClient("Alex", 0).method_5667())))));
        assertEquals(0, progress(steve).xp());
        CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(List.of(steveSide), List.of(new AIBattleActor())));
        assertEquals(75, progress(steve).xp());
    }

    @Test
    void noXpOutsideTheSeason() {
        // Ends the season at epoch second 1, so it is long over and captures give nothing.
        reconfigure(c -> new BattlePassConfig(new SeasonConfig(c.season().id(), "Old", 0, 1), c.levelScaling(), c.xpPerSource(), c.rewards(), c.levels()));
        CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(PIKACHU, steve));
        assertEquals(0, progress(steve).xp());
    }

    @Test
    void addXpAwardsCommandXp() {
        // Command XP is added as given: 150 XP, which is level 2.
        run(steve, "/battlepass addxp Steve 150");
        assertEquals(2, progress(steve).level());
        assertEquals(150, progress(steve).xp());
    }

    @Test
    void setXpRecalculatesLevel() {
        // Setting XP to 250 also moves the level to 3, and the feedback message reports both.
        run(steve, "/battlepass setxp Steve 250");
        assertEquals(3, progress(steve).level());
        assertTrue(steve.messages.contains("Steve is now level 3 with 250 XP."));
    }

    @Test
    void setLevelLeavesXp() {
        // Setting a level leaves XP at 0 rather than raising it to match.
        run(steve, "/battlepass setlevel Steve 4");
        assertEquals(4, progress(steve).level());
        assertEquals(0, progress(steve).xp());
    }

    @Test
    void addLevelsStopsAtLevelOne() {
        run(steve, "/battlepass setlevel Steve 3");
        // From level 3, subtracting 10 levels stops at level 1 instead of going lower.
        run(steve, "/battlepass addlevels Steve -10");
        assertEquals(1, progress(steve).level());
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        Path file = runDir.resolve("config/gbattlepass.json");
        // Edits the file directly; only the reload command should make 30 XP per level take
        // effect.
        Files.writeString(file, Files.readString(file).replace("\"xpPerLevel\": 100", "\"xpPerLevel\": 30"));
        run(steve, "/battlepass reload");
        assertEquals(30, BattlePassClientState.snapshot().levels().get(1).requiredXp());
    }

    @Test
    void commandsNeedLevelTwoAndAnOnlinePlayer() {
        // Permission level 1 is below the required 2, so the command is unknown to Alex and
        // nothing changes.
        class_3222 alex = joinWithoutClient("Alex", 1);
        run(alex, "/battlepass setlevel Alex 5");
        assertEquals(List.of("Unknown or incomplete command"), alex.messages);
        assertEquals(1, progress(alex).level());
        // The player argument only matches online players, so an unknown name fails with the
        // standard message.
        run(steve, "/battlepass addxp Nobody 5");
        assertTrue(steve.messages.contains("No player was found"));
    }
}
