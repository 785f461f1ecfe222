/*
 * Keeps the battle pass config in gbattlepass.json under the Fabric config directory. loadOrCreate
 * copies the bundled default into place only when the file is missing, then always parses what is
 * on disk. saveConfig overwrites the file with pretty-printed JSON.
 */
package com.g2806.battlepass.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads and writes the config at config/gbattlepass.json, creating it from the bundled default.
 */
public final class BattlePassConfigLoader {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private BattlePassConfigLoader() {
    }

    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("gbattlepass.json");
    }

    public static BattlePassConfig loadOrCreate() {
        Path file = configFile();
        try {
            // An existing file is never rewritten here, so admin edits survive restarts.
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                try (InputStream defaults = BattlePassConfigLoader.class.getResourceAsStream("/gbattlepass-default.json")) {
                    Files.copy(defaults, file);
                }
            }
            return deserialize(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void saveConfig(BattlePassConfig config) {
        try {
            Files.writeString(configFile(), serialize(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String serialize(BattlePassConfig config) {
        return GSON.toJson(config);
    }

    public static BattlePassConfig deserialize(String json) {
        BattlePassConfig config = GSON.fromJson(json, BattlePassConfig.class);
        // Gson returns null for an empty or whitespace-only document instead of throwing. This
        // turns that case into the same exception type that malformed JSON raises.
        if (config == null) {
            throw new JsonParseException("The config is empty");
        }
        return config;
    }
}
