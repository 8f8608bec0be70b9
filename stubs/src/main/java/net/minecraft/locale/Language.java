// Stand-in for Minecraft's Language: only the members this mod calls. No translations are loaded.
package net.minecraft.locale;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    private static final Language INSTANCE = new Language();

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * Always false here, unlike Minecraft, where it is true for each key the loaded language
     * defines.
     */
    public boolean has(String key) {
        return false;
    }

    public java.util.List<FormattedCharSequence> getVisualOrder(java.util.List<net.minecraft.network.chat.FormattedText> lines) {
        return lines.stream().map(this::getVisualOrder).toList();
    }

    public FormattedCharSequence getVisualOrder(net.minecraft.network.chat.FormattedText text) {
        return new FormattedCharSequence() {
            @Override
            public String toString() {
                return text.getString();
            }
        };
    }

    public FormattedCharSequence getVisualOrder(Component text) {
        return new FormattedCharSequence() {
            @Override
            public String toString() {
                return text.getString();
            }
        };
    }
}
