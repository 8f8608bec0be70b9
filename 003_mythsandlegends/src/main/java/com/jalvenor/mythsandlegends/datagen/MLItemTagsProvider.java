/*
 * Generates the mod's item tags during data generation. m_6577_ gives each curio slot tag one mod
 * item and makes common and vanilla weapon and armor tags pull in the mod's own tags by location.
 * It then defines those mod tags with their items and fills two lists made mostly of vanilla
 * items. The block tag lookup taken by the constructor is only passed on to the parent.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;

public class MLItemTagsProvider extends ItemTagsProvider {


    public MLItemTagsProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags) {
        super(pOutput, pLookupProvider, pBlockTags);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Each curio slot tag receives exactly one item; an item meant for another slot needs its
        // own add on that slot's tag.
        m_206424_(MLTags.Items.CURIO_ITEMS_NECKLACE).m_255245_(MLItems.NECKLACE_OF_TORNGARSUK.get());
        m_206424_(MLTags.Items.CURIO_ITEMS_BODY).m_255245_(MLItems.ANTIQUE_EMBLEM.get());
        m_206424_(MLTags.Items.CURIO_ITEMS_BELT).m_255245_(MLItems.FIRE_HEART.get());
        m_206424_(MLTags.Items.CURIO_ITEMS_RING).m_255245_(MLItems.SVAROGS_RING.get());
        m_206424_(MLTags.Items.CURIO_ITEMS_CHARM).m_255245_(MLItems.HIGA_AMULET.get());

        // These entries point at mod tags by location instead of listing items, so items added to
        // those tags further down also reach the outer tags. Statement order does not matter,
        // because each call only adds an entry to that tag's builder.
        m_206424_(ItemTags.f_271388_).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "swords"));
        m_206424_(ItemTags.f_271207_).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "axes"));
        // Both shields are added directly, since no mod shield tag is referenced.
        m_206424_(Tags.Items.TOOLS_SHIELDS).m_255245_(MLItems.STONY_SHIELD.get()).m_255245_(MLItems.MALEDICTUM_SHIELD.get());
        // The c:armors tag key is built inline from a registry key and a location, and it takes
        // the whole mythsandlegends:armors tag as one entry.
        m_206424_(TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("c", "armors"))).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "armors"));
        m_206424_(Tags.Items.ARMORS_HELMETS).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "head_armor"));
        m_206424_(Tags.Items.ARMORS_CHESTPLATES).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chest_armor"));
        m_206424_(Tags.Items.ARMORS_LEGGINGS).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "leg_armor"));
        m_206424_(Tags.Items.ARMORS_BOOTS).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "foot_armor"));
        // The four armor-piece tags each hold one piece from the same four sets, so a new set
        // needs an entry on all four lines.
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "head_armor"))).m_255245_(MLItems.IRONSHADE_HELMET.get()).m_255245_(MLItems.SOULPIERCER_HELMET.get()).m_255245_(MLItems.INFERNUM_WARPLATE_HELMET.get()).m_255245_(MLItems.WINTER_STALKER_HELMET.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chest_armor"))).m_255245_(MLItems.IRONSHADE_CHESTPLATE.get()).m_255245_(MLItems.SOULPIERCER_CHESTPLATE.get()).m_255245_(MLItems.INFERNUM_WARPLATE_CHESTPLATE.get()).m_255245_(MLItems.WINTER_STALKER_CHESTPLATE.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "leg_armor"))).m_255245_(MLItems.IRONSHADE_LEGGINGS.get()).m_255245_(MLItems.SOULPIERCER_LEGGINGS.get()).m_255245_(MLItems.INFERNUM_WARPLATE_LEGGINGS.get()).m_255245_(MLItems.WINTER_STALKER_LEGGINGS.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "foot_armor"))).m_255245_(MLItems.IRONSHADE_BOOTS.get()).m_255245_(MLItems.SOULPIERCER_BOOTS.get()).m_255245_(MLItems.INFERNUM_WARPLATE_BOOTS.get()).m_255245_(MLItems.WINTER_STALKER_BOOTS.get());
        // The swords and axes tags feed the vanilla tags above them, so an item added here reaches
        // those tags without changing those lines.
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "swords"))).m_255245_(MLItems.MOLTEN_FIST.get()).m_255245_(MLItems.NOCTIFER_TENEBRIS.get()).m_255245_(MLItems.NIGHTFROST_DAGGER.get()).m_255245_(MLItems.COPPER_COIN_SWORD.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "axes"))).m_255245_(MLItems.GARGOYLE_AXE.get()).m_255245_(MLItems.NIGHTFROST_AXE.get());
        // Ten vanilla items plus LANTERN_OF_HECATE make up IGNORED_BY_ALP.
        m_206424_(MLTags.Items.IGNORED_BY_ALP)
                .m_255245_(Items.f_42409_).m_255245_(Items.f_42000_).m_255245_(Items.f_42053_).m_255245_(Items.f_42781_).m_255245_(Items.f_42778_).m_255245_(Items.f_42782_).m_255245_(Items.f_42779_)
                .m_255245_(Items.f_42613_).m_255245_(Items.f_42258_).m_255245_(Items.f_42448_).m_255245_(MLItems.LANTERN_OF_HECATE.get());
        // RAW_FOOD holds nine vanilla items and no mod items.
        m_206424_(MLTags.Items.RAW_FOOD)
                .m_255245_(Items.f_42581_).m_255245_(Items.f_42579_).m_255245_(Items.f_42485_).m_255245_(Items.f_42658_).m_255245_(Items.f_42697_).m_255245_(Items.f_42526_)
                .m_255245_(Items.f_42527_).m_255245_(Items.f_42528_).m_255245_(Items.f_42583_);
    }

}
