// Stand-in for Minecraft's Screen: only the members this mod calls. There is no keyboard, so the
// shift key state is only what the host sets.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static boolean shiftDown;

    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public static boolean hasShiftDown() {
        return m_96638_();
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
