package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.client.gui.menu.ChroniclerMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class MLMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "mythsandlegends");

    // The client builds its menu from the chronicler's entity id that the server writes.
    public static final RegistryObject<MenuType<ChroniclerMenu>> CHRONICLER =
            MENUS.register("chronicler", () -> IMenuTypeExtension.create(ChroniclerMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
