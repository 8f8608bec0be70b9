// Stand-in for Minecraft's MenuScreens: keeps which screen a menu type opens, and records what opened.
package net.minecraft.client.gui.screens;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.ArrayList;
import java.util.List;

public class MenuScreens {
    /** The client menus opened, in order (no screen is drawn here). */
    public static final List<AbstractContainerMenu> OPENED = new ArrayList<>();

    public static void open(MenuType<?> type, AbstractContainerMenu clientMenu) {
        OPENED.add(clientMenu);
    }
}
