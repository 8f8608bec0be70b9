// Stand-in for Minecraft's ComponentUtils: only the members this mod calls. Styles are not kept.
package net.minecraft.network.chat;

public class ComponentUtils {
    public static MutableComponent mergeStyles(MutableComponent component, Style style) {
        return component;
    }
}
