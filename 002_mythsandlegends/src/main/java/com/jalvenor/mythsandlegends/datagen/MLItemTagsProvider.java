/*
 * Fills item tags during data generation. m_6577_ first puts the three curio items into the slot
 * tags from MLTags.Items, then links vanilla and Forge tool and armor tags to the mod's own tags
 * by ResourceLocation. It then fills those mod tags with the actual items and finally lists
 * vanilla items in IGNORED_BY_ALP. The block tag future passed to the constructor goes to the
 * superclass unchanged.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;

public class MLItemTagsProvider extends ItemTagsProvider {

    public MLItemTagsProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider,
                              CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags) {
        super(pOutput, pLookupProvider, pBlockTags);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {

        // One item per curio tag here, so putting another item in a slot means adding it to the
        // matching tag key.
        this.m_206424_(MLTags.Items.CURIO_ITEMS_BODY)
                .m_255245_(MLItems.ANTIQUE_EMBLEM.get());
        this.m_206424_(MLTags.Items.CURIO_ITEMS_BELT)
                .m_255245_(MLItems.FIRE_HEART.get());
        this.m_206424_(MLTags.Items.CURIO_ITEMS_RING)
                .m_255245_(MLItems.SVAROGS_RING.get());


        // These lines reference the mod's own tags by ResourceLocation instead of adding items
        // directly, so the path strings must stay identical to the ItemTags.create locations
        // below; for example, mythsandlegends:swords here is the tag that receives MOLTEN_FIST and
        // UMBRAS_WHISPER.
        m_206424_(ItemTags.f_271388_).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "swords"));
        m_206424_(ItemTags.f_271207_).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "axes"));
        // Shields go straight into the Forge shields tag with no mod-level tag in between.
        m_206424_(Tags.Items.TOOLS_SHIELDS)
                .m_255245_(MLItems.STONY_SHIELD.get())
                .m_255245_(MLItems.MALEDICTUM_SHIELD.get());
        // The c:armors key is built inline from the item registry key and the c namespace rather
        // than taken from a constant, then pointed at mythsandlegends:armors.
        m_206424_(TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("c", "armors")))
                .m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "armors"));

        // Each Forge armor slot tag points at one mod tag, and the four mod tags are filled below
        // with the helmet, chestplate, leggings and boots of each of the three armor sets.
        m_206424_(Tags.Items.ARMORS_HELMETS).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "head_armor"));
        m_206424_(Tags.Items.ARMORS_CHESTPLATES).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chest_armor"));
        m_206424_(Tags.Items.ARMORS_LEGGINGS).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "leg_armor"));
        m_206424_(Tags.Items.ARMORS_BOOTS).m_176841_(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "foot_armor"));

        // ItemTags.create builds the key from the same location used above, so both places refer
        // to one tag.
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "head_armor")))
                .m_255245_(MLItems.IRONSHADE_HELMET.get())
                .m_255245_(MLItems.SOULPIERCER_HELMET.get())
                .m_255245_(MLItems.INFERNUM_WARPLATE_HELMET.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chest_armor")))
                .m_255245_(MLItems.IRONSHADE_CHESTPLATE.get())
                .m_255245_(MLItems.SOULPIERCER_CHESTPLATE.get())
                .m_255245_(MLItems.INFERNUM_WARPLATE_CHESTPLATE.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "leg_armor")))
                .m_255245_(MLItems.IRONSHADE_LEGGINGS.get())
                .m_255245_(MLItems.SOULPIERCER_LEGGINGS.get())
                .m_255245_(MLItems.INFERNUM_WARPLATE_LEGGINGS.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "foot_armor")))
                .m_255245_(MLItems.IRONSHADE_BOOTS.get())
                .m_255245_(MLItems.SOULPIERCER_BOOTS.get())
                .m_255245_(MLItems.INFERNUM_WARPLATE_BOOTS.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "swords")))
                .m_255245_(MLItems.MOLTEN_FIST.get())
                .m_255245_(MLItems.UMBRAS_WHISPER.get());
        m_206424_(ItemTags.create(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "axes")))
                .m_255245_(MLItems.GARGOYLE_AXE.get());

        // Eight vanilla items go into IGNORED_BY_ALP; the list is fixed at generation time, so
        // changing it means regenerating the data.
        this.m_206424_(MLTags.Items.IGNORED_BY_ALP)
                .m_255245_(Items.f_42409_)
                .m_255245_(Items.f_42000_)
                .m_255245_(Items.f_42053_)
                .m_255245_(Items.f_42781_)
                .m_255245_(Items.f_42782_)
                .m_255245_(Items.f_42778_)
                .m_255245_(Items.f_42779_)
                .m_255245_(Items.f_42613_);
    }
}
