// Stand-in for Minecraft's CommandManager (class_2170): builds the dispatcher (firing Fabric's
// CommandRegistrationCallback) and runs commands, logging each one; vanilla commands are not rebuilt.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registry access and environment reach listeners as null, while Fabric passes real ones.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        System.out.println("[Server] " + source.method_9214() + " issued server command: /" + line);
        try {
            dispatcher.execute(line, source);
        } catch (Exception e) {
            // Any exception's bare message is sent here, while Minecraft adds context to syntax
            // errors.
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    public enum class_5364 {
    }
}
