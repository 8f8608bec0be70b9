package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.client.gui.menu.ChroniclerMenu;
import com.jalvenor.mythsandlegends.client.gui.menu.StoneSanctumMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

/**
 * Each factory here builds the client's copy of a menu from the data the server sends when it
 * opens that menu.
 */
public class MLMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "mythsandlegends");

    // The client builds its menu from the chronicler's entity id that the server writes.
    public static final RegistryObject<MenuType<ChroniclerMenu>> CHRONICLER =
            MENUS.register("chronicler", () -> IMenuTypeExtension.create(ChroniclerMenu::new));

    // The client's menu has no table to reach, so its level access is NULL.
    public static final RegistryObject<MenuType<StoneSanctumMenu>> STONE_SANCTUM_TABLE =
            MENUS.register("stone_sanctum_table", () -> IMenuTypeExtension.create((id, inv, buf) -> new StoneSanctumMenu(id, inv, ContainerLevelAccess.NULL)));

    /**
     * The menu types exist only once this has run on the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
