// Stand-in for Minecraft's CommonComponents: only the members this mod calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_237098_ = Component.empty();
    public static final Component GUI_DONE = Component.translatable("gui.done");

    public static Component m_264333_() {
        return Component.m_237113_(" ");
    }
}
