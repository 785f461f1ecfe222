// Stand-in for Brigadier's CommandDispatcher: walks the registered trees one word at a time, skipping
// nodes whose requirement the source fails, and runs the command of the node the input ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        // Splits on spaces, so each argument is exactly one word, while Brigadier argument types
        // may read quoted or greedy text.
        for (String word : input.trim().split(" +")) {
            node = null;
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
            // The first child accepting the word wins, in registration order, while Brigadier
            // tries a matching literal before argument nodes.
            for (ArgumentBuilder<S, ?> option : options) {
                if (!option.requirement.test(source)) {
                    continue;
                }
                try {
                    arguments.put(option.name, option.parse(word));
                    node = option;
                    break;
                } catch (CommandSyntaxException e) {
                    error = option instanceof LiteralArgumentBuilder ? error : e;
                }
            }
            if (node == null) {
                throw error;
            }
            options = node.children;
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
