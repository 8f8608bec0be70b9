/*
 * Declares two creative-inventory tabs, one for the mod's materials and gear and one for its spawn
 * eggs. It queues them in a deferred register that register attaches to the mod event bus. Items
 * are looked up through MLItems only inside the icon and contents lambdas, so they resolve when
 * the tabs are built or shown, after item registration.
 */
package com.jalvenor.mythsandlegends.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class MLCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "mythsandlegends");

    /**
     * The registry name differs from the translation key below. The key needs an entry in the
     * language files, or the raw key is shown as the title.
     */
    public static final RegistryObject<CreativeModeTab> ML_ITEMS_TAB = CREATIVE_MODE_TABS.register("myths_and_legends_items_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(MLItems.CURSED_CORE.get()))
                    .title(Component.translatable("creativetab.mythsandlegends.ml_items"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Items appear in the tab in the order they are accepted here, and an item
                        // left out of this list does not show in the tab.
                        output.accept(MLItems.FIRE_HEART.get());
                        output.accept(MLItems.CURSED_CORE.get());
                        output.accept(MLItems.POSSESSED_ARMOR_FRAGMENT.get());
                        output.accept(MLItems.BOUND_SOUL_INGOT.get());
                        output.accept(MLItems.BOUND_SOUL_HELMET.get());
                        output.accept(MLItems.BOUND_SOUL_CHESTPLATE.get());
                        output.accept(MLItems.BOUND_SOUL_LEGGINGS.get());
                        output.accept(MLItems.BOUND_SOUL_BOOTS.get());
                        output.accept(MLItems.GARGOYLE_FRAGMENT.get());
                        output.accept(MLItems.GARGOYLE_SHARD.get());
                        output.accept(MLItems.STONY_SHIELD.get());
                        output.accept(MLItems.GARGOYLE_AXE.get());
                    })
                    .build());

    public static final RegistryObject<CreativeModeTab> ML_SPAWN_EGGS_TAB = CREATIVE_MODE_TABS.register("myths_and_legends_mobs_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(MLItems.IMP_SPAWN_EGG.get()))
                    .title(Component.translatable("creativetab.mythsandlegends.ml_mobs"))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept(MLItems.IMP_SPAWN_EGG.get());
                        output.accept(MLItems.POSSESSED_ARMOR_SPAWN_EGG.get());
                        output.accept(MLItems.GARGOYLE_SPAWN_EGG.get());
                    })
                    .build());

    /**
     * Without this call on the mod event bus, neither tab is registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
