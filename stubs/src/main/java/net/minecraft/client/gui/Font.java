// Stand-in for Minecraft's Font: only the members this mod calls. Text is not measured here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public Component substrByWidth(Component text, int maxWidth) {
        return text;
    }
}
