// Stand-in for Minecraft's StringSplitter: only the members this mod calls. Text is not measured, so a text is
// one line of width 0.
package net.minecraft.client;

import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringSplitter {
    public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) {
        return List.of(text);
    }

    public float stringWidth(FormattedText text) {
        return 0.0F;
    }
}
