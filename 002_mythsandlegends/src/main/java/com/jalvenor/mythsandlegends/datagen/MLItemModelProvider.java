/*
 * Generates item model JSON for the mod's items during data generation. registerModels gives most
 * items a flat model through basicItem, gives the bloodstone brick wall an inventory model through
 * wallItem, and gives each spawn egg listed a model inheriting the vanilla spawn egg template
 * through addSpawnEggBuilder. The two helpers take registry objects and read only their ids, so
 * the model file names follow the registered names.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class MLItemModelProvider extends ItemModelProvider {
    public MLItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "mythsandlegends", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // basicItem takes the resolved Item, so each get() here needs the item to be registered
        // before models are generated.
        this.basicItem(MLItems.FIRE_HEART.get());
        this.basicItem(MLItems.CURSED_CORE.get());
        this.basicItem(MLItems.POSSESSED_ARMOR_FRAGMENT.get());
        this.basicItem(MLItems.BOUND_SOUL_INGOT.get());
        this.basicItem(MLItems.IRONSHADE_HELMET.get());
        this.basicItem(MLItems.IRONSHADE_CHESTPLATE.get());
        this.basicItem(MLItems.IRONSHADE_LEGGINGS.get());
        this.basicItem(MLItems.IRONSHADE_BOOTS.get());
        this.basicItem(MLItems.SOULPIERCER_HELMET.get());
        this.basicItem(MLItems.SOULPIERCER_CHESTPLATE.get());
        this.basicItem(MLItems.SOULPIERCER_LEGGINGS.get());
        this.basicItem(MLItems.SOULPIERCER_BOOTS.get());
        this.basicItem(MLItems.ANTIQUE_EMBLEM.get());
        this.basicItem(MLItems.GARGOYLE_FRAGMENT.get());
        this.basicItem(MLItems.GARGOYLE_SHARD.get());
        this.basicItem(MLItems.ETHEREAL_FLAME.get());
        this.basicItem(MLItems.SOULBINDER_AMULET.get());
        this.basicItem(MLItems.INFERNUM_SMITHING_TEMPLATE.get());
        this.basicItem(MLItems.INFERNUM_INGOT.get());
        this.basicItem(MLItems.INFERNUM_WARPLATE_HELMET.get());
        this.basicItem(MLItems.INFERNUM_WARPLATE_CHESTPLATE.get());
        this.basicItem(MLItems.INFERNUM_WARPLATE_LEGGINGS.get());
        this.basicItem(MLItems.INFERNUM_WARPLATE_BOOTS.get());
        this.basicItem(MLItems.SVAROGS_RING.get());
        // The wall is handled apart from the basic items because its inventory model is built from
        // the base block's texture rather than from an item texture of its own.
        this.wallItem(MLBlocks.BLOODSTONE_BRICK_WALL, MLBlocks.BLOODSTONE_BRICK);
        this.basicItem(MLItems.POINTED_BLOODSTONE.get());
        this.basicItem(MLItems.CORE_OF_ABADDON.get());
        this.basicItem(MLItems.SCORCHED_SKIN.get());
        this.basicItem(MLItems.SCORCHED_BONE.get());
        this.basicItem(MLItems.FROZEN_HEART.get());
        this.basicItem(MLItems.KARAKONDJUL_HORN.get());

        // Spawn eggs get no texture here; each model relies entirely on the shared template
        // parent.
        this.addSpawnEggBuilder(MLItems.IMP_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.POSSESSED_ARMOR_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.POSSESSED_ARMOR_ARCHER_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.POSSESSED_ARMOR_INQUISITOR_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.GARGOYLE_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.BLACK_CHARRO_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.CONDEMNED_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.LAMPAD_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.WARBORN_AEGIS_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.ALP_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.SCORCHED_SENTINEL_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.ABADDON_SPAWN_EGG);
        this.addSpawnEggBuilder(MLItems.KARAKONDJUL_SPAWN_EGG);
    }

    /**
     * Creates a model named from the item's registry id via m_135815_ whose parent is
     * item/template_spawn_egg in the default minecraft namespace; the returned builder is ignored
     * by every caller here, so nothing further is set on it.
     */
    private ItemModelBuilder addSpawnEggBuilder(RegistryObject<Item> pItem) {
        return this.withExistingParent(pItem.getId().m_135815_(),
                ResourceLocation.withDefaultNamespace("item/template_spawn_egg"));
    }

    /**
     * Builds an item model named after the wall's id with vanilla block/wall_inventory as parent,
     * and binds its "wall" texture to block/ plus the base block's name in the mythsandlegends
     * namespace; only the id of block is read, so any registry object is accepted.
     */
    public void wallItem(RegistryObject<?> block, RegistryObject<Block> baseBlock) {
        this.withExistingParent(block.getId().m_135815_(), mcLoc("block/wall_inventory"))
                .texture("wall", ResourceLocation.fromNamespaceAndPath("mythsandlegends",
                        "block/" + baseBlock.getId().m_135815_()));
    }
}
