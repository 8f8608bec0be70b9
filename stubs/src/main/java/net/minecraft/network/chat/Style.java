// Stand-in for Minecraft's Style: only the members this mod calls. The stand-in keeps no style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style EMPTY = new Style();

    public Style withColor(ChatFormatting color) {
        return this;
    }
}
