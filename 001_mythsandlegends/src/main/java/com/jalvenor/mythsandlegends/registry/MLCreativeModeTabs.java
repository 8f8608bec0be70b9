/*
 * Defines three creative tabs filled from MLItems: one from a fixed hand-written list, and two
 * that split every entry of MLItems.ITEMS by whether it is a ForgeSpawnEggItem. Icons and contents
 * are lambdas, so items are looked up only when the game builds a tab, after item registration has
 * run. The two filtered tabs pick up a new MLItems entry without any edit here, but the
 * hand-written tab does not.
 */
package com.jalvenor.mythsandlegends.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class MLCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "mythsandlegends");

    /**
     * The order of the output calls is the order shown in this tab: sixteen items, then four spawn
     * eggs. An item added to MLItems appears here only if a line is added for it. The items tab
     * registered next reuses this tab's title key, so both tabs carry the same name, and editing
     * that lang entry renames both.
     */
    public static final RegistryObject<CreativeModeTab> ML_ITEMS_TAB = CREATIVE_MODE_TABS.register("ml_items_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(MLItems.CURSED_CORE.get()))
                    .m_257941_(Component.m_237115_("creativetab.mythsandlegends.ml_items"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Each get() needs its item to be registered already. The builder runs
                        // these calls only when the tab's contents are built, which happens after
                        // item registration.
                        pOutput.m_246326_(MLItems.FIRE_HEART.get());
                        pOutput.m_246326_(MLItems.CURSED_CORE.get());
                        pOutput.m_246326_(MLItems.POSSESSED_ARMOR_FRAGMENT.get());
                        pOutput.m_246326_(MLItems.BOUND_SOUL_INGOT.get());
                        pOutput.m_246326_(MLItems.BOUND_SOUL_HELMET.get());
                        pOutput.m_246326_(MLItems.BOUND_SOUL_CHESTPLATE.get());
                        pOutput.m_246326_(MLItems.BOUND_SOUL_LEGGINGS.get());
                        pOutput.m_246326_(MLItems.BOUND_SOUL_BOOTS.get());
                        pOutput.m_246326_(MLItems.GARGOYLE_FRAGMENT.get());
                        pOutput.m_246326_(MLItems.GARGOYLE_SHARD.get());
                        pOutput.m_246326_(MLItems.STONY_SHIELD.get());
                        pOutput.m_246326_(MLItems.GARGOYLE_AXE.get());
                        pOutput.m_246326_(MLItems.ALTAR_OF_THE_DEAD_BLOCK_ITEM.get());
                        pOutput.m_246326_(MLItems.ETHEREAL_FLAME.get());
                        pOutput.m_246326_(MLItems.UMBRAS_WHISPER.get());
                        pOutput.m_246326_(MLItems.SOULBINDER_AMULET.get());

                        // These four eggs are the same ForgeSpawnEggItem entries that the egg tab
                        // below collects by type, so each egg shows in two tabs.
                        pOutput.m_246326_(MLItems.IMP_SPAWN_EGG.get());
                        pOutput.m_246326_(MLItems.POSSESSED_ARMOR_SPAWN_EGG.get());
                        pOutput.m_246326_(MLItems.GARGOYLE_SPAWN_EGG.get());
                        pOutput.m_246326_(MLItems.BLACK_CHARRO_SPAWN_EGG.get());
                    })
                    .m_257652_());

    /** 003's two tabs: every item of the mod but the spawn eggs, and the spawn eggs. */
    public static final RegistryObject<CreativeModeTab> MYTHS_AND_LEGENDS_ITEMS_TAB = CREATIVE_MODE_TABS.register("myths_and_legends_items_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(MLItems.CURSED_CORE.get()))
                    .m_257941_(Component.m_237115_("creativetab.mythsandlegends.ml_items"))
                    .m_257501_((pParameters, pOutput) -> MLItems.ITEMS.getEntries().stream().map(RegistryObject::get)
                            .filter(item -> !(item instanceof ForgeSpawnEggItem)).forEach(pOutput::m_246326_))
                    .m_257652_());

    /**
     * Keeps exactly the ForgeSpawnEggItem entries that the filtered items tab drops, so each entry
     * of MLItems.ITEMS lands in one of the two. Of the twenty entries MLItems declares, the imp,
     * possessed armor, gargoyle and black charro eggs come here and the other sixteen go to the
     * items tab. A spawn egg built from another class would fall into the items tab instead.
     */
    public static final RegistryObject<CreativeModeTab> ML_SPAWN_EGGS_TAB = CREATIVE_MODE_TABS.register("myths_and_legends_mobs_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(MLItems.IMP_SPAWN_EGG.get()))
                    .m_257941_(Component.m_237115_("creativetab.mythsandlegends.ml_mobs"))
                    .m_257501_((pParameters, pOutput) -> MLItems.ITEMS.getEntries().stream().map(RegistryObject::get)
                            .filter(item -> item instanceof ForgeSpawnEggItem).forEach(pOutput::m_246326_))
                    .m_257652_());

    /**
     * Must run with the mod event bus during construction, or none of the three tabs is
     * registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
