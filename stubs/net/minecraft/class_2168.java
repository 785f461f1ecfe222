// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with what rights,
// and where its answers go.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_2165 output;
    private final int level;
    private final String name;
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_3222 player) {
        this.output = output;
        this.level = level;
        this.name = name;
        this.server = server;
        this.player = player;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public String method_9214() {
        return name;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * broadcastToOps is ignored here, while Minecraft also relays the feedback to other operators
     * when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.method_43496(feedback.get());
    }

    /**
     * Sends the message as given, while Minecraft's sendError colours it red first.
     */
    public void method_9213(class_2561 message) {
        output.method_43496(message);
    }
}
