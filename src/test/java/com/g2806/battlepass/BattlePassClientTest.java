/*
 * Drives the client side against a running server. Commands set progress, the B key opens the
 * battle pass screen, and assertions read the screen's text dump, chat, toasts, inventory and the
 * config file. Claim buttons and the editor's Save are pressed as a player would. The checks
 * confirm that the resulting payloads update both server state and the cached client snapshot.
 */
package com.g2806.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.g2806.battlepass.client.state.BattlePassClientState;
import com.g2806.battlepass.client.ui.BattlePassConfigEditorScreen;
import com.g2806.battlepass.client.ui.BattlePassScreen;
import com.g2806.battlepass.config.BattlePassConfig;
import com.g2806.battlepass.config.LevelConfig;

import io.wispforest.owo.ui.component.TextAreaComponent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BattlePassClientTest extends ServerTestBase {

    /**
     * Marks B as pressed and runs one client tick so the key handler opens the screen, then
     * returns whatever screen is current.
     */
    private BattlePassScreen pressOpenKey() {
        class_304.method_1420(GLFW.GLFW_KEY_B);
        client.tick();
        return (BattlePassScreen) client.field_1755;
    }

    @Test
    void keyOpensScreenWithSnapshot() {
        // At 100 XP per level, 150 XP is level 2 and halfway to level 3: (150 - 100) / 100 = 50%.
        run(steve, "/battlepass setxp Steve 150");
        String shown = pressOpenKey().toString();
        assertTrue(shown.contains("Season 1\nEnds: "), shown);
        assertTrue(shown.contains("Progress 50%"), shown);
        assertTrue(shown.contains("Level 2\n100 XP total\nReady to claim\n<3 Diamond>\nx3\nDiamond\n[Claim]"), shown);
        assertTrue(shown.contains("Level 3\n200 XP total\nNext reward"), shown);
    }

    @Test
    void claimOneLevel() {
        run(steve, "/battlepass setlevel Steve 2");
        BattlePassScreen screen = pressOpenKey();
        // Level 1 is already unlocked at level 2, and claiming it should give its golden apple.
        button(screen.root(), "Claim]").method_25306();
        assertEquals("1 Golden Apple", steve.method_31548().field_7547.get(0).toString());
        // One tick lets the snapshot sent after the claim reach the screen before its text is
        // read.
        client.tick();
        assertTrue(screen.toString().contains("Level 1\n0 XP total\nClaimed"), screen.toString());
        // With level 1 claimed, only level 2 is left, hence a count of 1.
        assertTrue(screen.toString().contains("[Claim All (1)]"), screen.toString());
    }

    @Test
    void claimAllLevels() {
        run(steve, "/battlepass setlevel Steve 3");
        String log = printed(() -> button(pressOpenKey().root(), "Claim All (3)").method_25306());
        assertEquals(List.of(1, 2, 3), BattlePassClientState.snapshot().claimedLevels());
        assertEquals("3 Diamond", steve.method_31548().field_7547.get(1).toString());
        assertTrue(log.contains("issued server command: /give Steve minecraft:emerald 8"), log);
    }

    @Test
    void levelUpToastOnlyOnGain() {
        run(steve, "/battlepass addxp Steve 200");
        // Lowering XP afterwards must not add a toast; only the gain to level 3 shows one.
        run(steve, "/battlepass setxp Steve 0");
        assertEquals(List.of("Battle Pass: Reached level 3!"), client.method_1566().shown);
    }

    @Test
    void seasonTimeLineOnJoin() {
        assertTrue(client.field_1724.chat.get(0).matches("Season 1 ends in \\d+d \\d+h\\."), client.field_1724.chat.toString());
    }

    @Test
    void editorSaveRewritesConfigAndResyncs() throws Exception {
        // 700 levels with two rewards each make the JSON sent to the editor large.
        reconfigure(c -> new BattlePassConfig(c.season(), c.levelScaling(), c.xpPerSource(), c.rewards(),
                IntStream.rangeClosed(1, 700).mapToObj(level -> new LevelConfig(level, List.of("diamonds", "emeralds"))).toList()));
        run(steve, "/battlepass editor");
        BattlePassConfigEditorScreen editor = (BattlePassConfigEditorScreen) client.field_1755;
        TextAreaComponent text = (TextAreaComponent) editor.root().children().get(1);
        text.text(text.method_44405().replace("\"xpPerLevel\": 100", "\"xpPerLevel\": 40"));
        button(editor.root(), "Save").method_25306();
        assertTrue(Files.readString(runDir.resolve("config/gbattlepass.json")).contains("\"xpPerLevel\": 40"));
        // Level 2's total requirement becomes 40 once each level costs 40.
        assertEquals(40, BattlePassClientState.snapshot().levels().get(1).requiredXp());
        assertTrue(steve.messages.contains("Battle Pass configuration updated."));
        assertNull(client.field_1755);
    }

    @Test
    void editorMalformedJsonKeepsFile() throws Exception {
        Path file = runDir.resolve("config/gbattlepass.json");
        String before = Files.readString(file);
        run(steve, "/battlepass editor");
        BattlePassConfigEditorScreen editor = (BattlePassConfigEditorScreen) client.field_1755;
        ((TextAreaComponent) editor.root().children().get(1)).text("{\"levels\": [");
        button(editor.root(), "Save").method_25306();
        assertTrue(steve.messages.get(steve.messages.size() - 1).startsWith("Failed to apply config: "), steve.messages.toString());
        assertEquals(before, Files.readString(file));
    }
}
