// Stand-in for Minecraft's Font: only the members this mod calls. Text is not measured here (every width is 0),
// so a text is never cut or wrapped.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;
    private final net.minecraft.client.StringSplitter splitter = new net.minecraft.client.StringSplitter();

    public Component substrByWidth(Component text, int maxWidth) {
        return text;
    }

    public int width(String text) {
        return 0;
    }

    public int width(net.minecraft.network.chat.FormattedText text) {
        return 0;
    }

    public int width(net.minecraft.util.FormattedCharSequence text) {
        return 0;
    }

    public java.util.List<net.minecraft.util.FormattedCharSequence> split(net.minecraft.network.chat.FormattedText text, int maxWidth) {
        return java.util.List.of(net.minecraft.locale.Language.getInstance().getVisualOrder(text));
    }

    public net.minecraft.client.StringSplitter getSplitter() {
        return splitter;
    }
}
