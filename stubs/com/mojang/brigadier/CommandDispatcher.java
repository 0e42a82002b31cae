// Stand-in for Mojang's brigadier CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> root = new LinkedHashMap<>();

    public void register(ArgumentBuilder<S> command) {
        root.put(command.getName(), command);
    }

    public Map<String, ArgumentBuilder<S>> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> choices = List.copyOf(root.values());
        ArgumentBuilder<S> node = null;
        // Splits on whitespace, whereas brigadier reads a quoted string as one word.
        for (String word : input.trim().split("\\s+")) {
            CommandSyntaxException error = unknown;
            node = null;
            for (ArgumentBuilder<S> child : choices) {
                try {
                    Object value = child.parse(word);
                    if (value == null) {
                        continue;
                    }
                    if (!child.getRequirement().test(source)) {
                        // Here a refused requirement gives "Not allowed here"; brigadier skips
                        // such nodes, so it reports an unknown command.
                        error = new CommandSyntaxException("Not allowed here: " + word);
                        continue;
                    }
                    arguments.put(child.getName(), value);
                    node = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (node == null) {
                throw error;
            }
            choices = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw unknown;
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
