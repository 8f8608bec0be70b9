// Stand-in for Brigadier's CommandDispatcher: keeps the literal/argument tree and runs commands through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, source -> true, null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /**
     * Parses the input word by word down the tree (a child is taken only if the source meets its
     * requirement) and runs the command of the node the input ends at; returns the command's result.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        // This stub drops a leading slash, which Brigadier's dispatcher does not do.
        StringReader reader = new StringReader(input.startsWith("/") ? input.substring(1) : input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        reader.skipWhitespace();
        while (reader.canRead()) {
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            int start = reader.getCursor();
            // The first child that parses wins, in the order added; Brigadier tries a matching
            // literal before any argument.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                reader.setCursor(start);
                try {
                    if (child.parse(reader, arguments)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
            if (next == null) {
                if (failure != null) {
                    throw failure;
                }
                throw new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
            }
            node = next;
            reader.skipWhitespace();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
