// Stand-in for Minecraft's MinecraftServer: one overworld whose saved data lives in <run dir>/world/data,
// the players online and a command manager; start, join and stop fire Fabric's events as the game does,
// and stop saves. Tasks handed to execute run at once.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2170;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private class_2170 commandManager;

    public MinecraftServer(Path runDir) throws IOException {
        Path data = Files.createDirectories(runDir.resolve("world/data"));
        overworld = new class_3218(new class_26(data));
    }

    public void start() {
        commandManager = new class_2170();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void join(class_3222 player) {
        playerManager.method_14571().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, this);
    }

    public void stop() {
        // No SERVER_STOPPING event fires before saving, unlike the game.
        overworld.method_17983().method_125();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /**
     * The game queues tasks that come from other threads.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }
}
