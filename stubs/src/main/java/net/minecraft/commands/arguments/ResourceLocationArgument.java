// Stand-in for Minecraft's ResourceLocationArgument: only the members this mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument id() {
        return new ResourceLocationArgument();
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        // Reads readUnquotedString's text; the game's argument reads every character a resource
        // location allows, ':' and '/' included.
        String text = reader.readUnquotedString();
        try {
            return ResourceLocation.parse(text);
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Invalid ID: " + text);
        }
    }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
