// Stand-in for Minecraft's MenuScreens: keeps which screen a menu type opens, and records what opened.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuScreens {
    /** The client menus opened, in order (no screen is drawn here). */
    public static final List<AbstractContainerMenu> OPENED = new ArrayList<>();
    /** The screens built for the opened menus whose type has a registered screen, in order. */
    public static final List<Screen> SCREENS = new ArrayList<>();
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> CONSTRUCTORS = new HashMap<>();

    public static void open(MenuType<?> type, AbstractContainerMenu clientMenu) {
        OPENED.add(clientMenu);
    }

    /** The client's side of opening a menu: the screen registered for its type is built for it. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void open(MenuType<?> type, T clientMenu, Inventory inventory, Component title) {
        open(type, clientMenu);
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) CONSTRUCTORS.get(type);
        if (constructor != null) SCREENS.add(constructor.create(clientMenu, inventory, title));
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        CONSTRUCTORS.put(type, constructor);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
