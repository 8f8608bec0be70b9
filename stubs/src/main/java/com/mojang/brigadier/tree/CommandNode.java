// Stand-in for Brigadier's CommandNode: a literal or an argument of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final SuggestionProvider<S> suggestions;
    private final List<CommandNode<S>> children = new ArrayList<>();

    /** A literal when the type is null, else an argument of that type. */
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public SuggestionProvider<S> getCustomSuggestions() {
        return suggestions;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** A child of the same name replaces the old one. */
    public void addChild(CommandNode<S> node) {
        // The old child and its subtree are dropped; Brigadier merges them, keeping the old
        // children and taking the new command.
        children.removeIf(child -> child.name.equals(node.name));
        children.add(node);
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }

    public CommandNode<S> getChild(String name) {
        return children.stream().filter(child -> child.name.equals(name)).findFirst().orElse(null);
    }

    /** Reads this node's word: a literal must match it, an argument parses it into the arguments. */
    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type == null) {
            return reader.readUnquotedString().equals(name);
        }
        arguments.put(name, type.parse(reader));
        return true;
    }
}
