// Stand-in for Minecraft's EntityArgument: only the members this mod calls; a player is named by name or UUID.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument player() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            throw new CommandSyntaxException("Expected entity");
        }
        return name;
    }

    /** The player of the source's server with that name or UUID. */
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Takes only an exact name or UUID; the game also takes selectors such as @p.
        String selector = context.getArgument(name, String.class);
        for (ServerLevel level : context.getSource().getServer().getAllLevels()) {
            for (ServerPlayer player : level.players()) {
                if (player.getScoreboardName().equals(selector) || player.getUUID().toString().equals(selector)) {
                    return player;
                }
            }
        }
        throw new CommandSyntaxException("No player was found");
    }
}
