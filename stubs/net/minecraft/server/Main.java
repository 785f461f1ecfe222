// Stand-in launcher doing the host's part: loads the mods whose fabric.mod.json is on the class path
// (lang files, then main and client entrypoints, once), starts the stand-in server in a run directory,
// joins one player with permission level 4 and the stand-in client connected as that player, runs each
// line of standard input as that player's chat command (with a client tick after it), then stops the
// server, which saves. Usage: Main <run dir> <player name>
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public final class Main {
    private static boolean modsLoaded;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "run"));
        class_3222 player = join(server, args.length > 1 ? args[1] : "Player", 4);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                server.method_3734().method_44252(player.method_5671(), line.trim());
                class_310.method_1551().tick();
            }
        }
        server.stop();
    }

    public static MinecraftServer start(Path runDir) throws Exception {
        FabricLoader.getInstance().setGameDir(runDir);
        loadMods();
        MinecraftServer server = new MinecraftServer(runDir);
        server.start();
        return server;
    }

    /** Joins a player by name, with the stand-in client connected as that player. */
    public static class_3222 join(MinecraftServer server, String name, int permissionLevel) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(server, new GameProfile(id, name), permissionLevel);
        class_310.method_1551().connect(player);
        server.join(player);
        return player;
    }

    private static void loadMods() throws Exception {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            class_5250.loadLanguage(mod.get("id").getAsString());
            // A mod without an entrypoints object fails here; Fabric lets a mod leave it out.
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // This runs one mod's main and then its client entrypoints before the next mod; Fabric
            // runs every main entrypoint before any client one.
            for (String side : new String[]{"main", "client"}) {
                for (JsonElement entry : entrypoints.has(side) ? entrypoints.getAsJsonArray(side) : new JsonArray()) {
                    Object initializer = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    if (initializer instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) initializer).onInitializeClient();
                    }
                }
            }
        }
    }
}
