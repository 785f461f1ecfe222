/*
 * Gives each test a running server and helpers to drive it. Before each test, boot clears the
 * client's shown list, starts the server in a new JUnit temp directory and joins Steve at
 * permission level 4; after each test, stop shuts the server down. Tests send commands with run,
 * change settings through reconfigure, find screen buttons with button and capture console text
 * with printed.
 */
package com.g2806.battlepass;

import com.g2806.battlepass.config.BattlePassConfig;
import com.g2806.battlepass.config.BattlePassConfigLoader;
import com.g2806.battlepass.progress.PlayerBattlePassProgress;
import com.mojang.authlib.GameProfile;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Component;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod through the launcher in a fresh run directory, with Steve (level 4) joined. */
abstract class ServerTestBase {
    final class_310 client = class_310.method_1551();
    @TempDir
    Path runDir;
    MinecraftServer server;
    class_3222 steve;

    @BeforeEach
    void boot() throws Exception {
        // Emptied before the server starts, so the list only gathers what this test causes.
        client.method_1566().shown.clear();
        server = Main.start(runDir);
        steve = Main.join(server, "Steve", 4);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    void run(class_3222 source, String command) {
        // Runs the command as the given player through their method_5671 source; reconfigure
        // relies on this to reload as Steve.
        server.method_3734().method_44252(source.method_5671(), command);
    }

    class_3222 joinWithoutClient(String name, int permissionLevel) {
        // Built here and handed straight to server.join, not through Main.join as in boot. The
        // UUID is random, so two calls with one name give two distinct profiles.
        class_3222 player = new class_3222(server, new GameProfile(UUID.randomUUID(), name), permissionLevel);
        server.join(player);
        return player;
    }

    PlayerBattlePassProgress progress(class_3222 player) {
        // orElseThrow throws NoSuchElementException, failing the test, when the manager has no
        // progress for the player.
        return Gbattlepass.BATTLE_PASS_MANAGER.getProgress(player).orElseThrow();
    }

    /** Saves a changed copy of the running config and reloads it as an admin would. */
    void reconfigure(UnaryOperator<BattlePassConfig> change) {
        // The change gets the live config and its result is saved before the reload, so the reload
        // comes after the new config is written. It runs as Steve, so boot must have run first.
        BattlePassConfigLoader.saveConfig(change.apply(Gbattlepass.BATTLE_PASS_MANAGER.config()));
        run(steve, "/battlepass reload");
    }

    static ButtonComponent button(Component component, String message) {
        // Matches the start of toString, so "Claim" also finds "[Claim all]", and an inactive
        // button still matches. The first match in depth-first child order wins.
        if (component instanceof ButtonComponent button && button.toString().startsWith("[" + message)) {
            return button;
        }
        // Only FlowLayout children and a ScrollContainer's single child are searched. Any other
        // component is a leaf, and null comes back when nothing matches.
        Iterable<Component> children = component instanceof FlowLayout flow ? flow.children()
                : component instanceof ScrollContainer<?> scroll ? List.of(scroll.child) : List.of();
        for (Component child : children) {
            ButtonComponent found = button(child, message);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String printed(Runnable action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // One autoflushing stream takes both out and err, so the returned text keeps their
        // relative order.
        PrintStream capture = new PrintStream(buffer, true);
        System.setOut(capture);
        System.setErr(capture);
        // The finally restores both streams even if action throws, but the exception then
        // propagates and the captured text is lost.
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }
}
