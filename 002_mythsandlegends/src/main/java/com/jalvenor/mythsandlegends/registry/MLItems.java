/*
 * Declares the mod's items as RegistryObject handles on a single DeferredRegister in the
 * mythsandlegends namespace. The entries cover spawn eggs, mob drops and crafting materials,
 * four-piece armor sets, weapons, tools, shields and block items. Loading the class only records a
 * name and a supplier for each entry. The suppliers run when Forge fires the item registry event,
 * which happens only after register has attached ITEMS to the mod event bus. Block-item suppliers
 * read MLBlocks fields and spawn eggs receive MLEntities fields, so those registers have to be
 * attached to the same bus as well.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;
import com.jalvenor.mythsandlegends.item.BoundSoulIngotItem;
import com.jalvenor.mythsandlegends.item.CursedCoreItem;
import com.jalvenor.mythsandlegends.item.EtherealFlameItem;
import com.jalvenor.mythsandlegends.item.FrozenHeartItem;
import com.jalvenor.mythsandlegends.item.GargoyleEffigyItem;
import com.jalvenor.mythsandlegends.item.GargoyleFragmentItem;
import com.jalvenor.mythsandlegends.item.GargoyleShardItem;
import com.jalvenor.mythsandlegends.item.KarakondjulHornItem;
import com.jalvenor.mythsandlegends.item.PossessedArmorFragmentItem;
import com.jalvenor.mythsandlegends.item.SoulbinderItem;
import com.jalvenor.mythsandlegends.item.StoneSanctumBlockItem;
import com.jalvenor.mythsandlegends.item.armor.BoundSoulArmorItem;
import com.jalvenor.mythsandlegends.item.armor.InfernumWarplateArmorItem;
import com.jalvenor.mythsandlegends.item.armor.IronshadeArmorItem;
import com.jalvenor.mythsandlegends.item.armor.MLArmorMaterials;
import com.jalvenor.mythsandlegends.item.armor.SoulpiercerArmorItem;
import com.jalvenor.mythsandlegends.item.armor.WinterStalkerArmorItem;
import com.jalvenor.mythsandlegends.item.custom.AntiqueEmblemItem;
import com.jalvenor.mythsandlegends.item.custom.CopperCoinSword;
import com.jalvenor.mythsandlegends.item.custom.NightFrostHoeItem;
import com.jalvenor.mythsandlegends.item.custom.NightFrostShovelItem;
import com.jalvenor.mythsandlegends.item.custom.NightfrostAxe;
import com.jalvenor.mythsandlegends.item.custom.NightfrostDaggerItem;
import com.jalvenor.mythsandlegends.item.custom.NoctiferTenebrisItem;
import com.jalvenor.mythsandlegends.item.custom.curio.NecklaceOfTorngarsukItem;
import com.jalvenor.mythsandlegends.item.tier.MLTiers;
import com.jalvenor.mythsandlegends.item.custom.FireHeartItem;
import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;
import com.jalvenor.mythsandlegends.item.custom.InfernumIngotItem;
import com.jalvenor.mythsandlegends.item.custom.InfernumSmithingTemplateItem;
import com.jalvenor.mythsandlegends.item.custom.MaledictumShieldItem;
import com.jalvenor.mythsandlegends.item.custom.MoltenFistItem;
import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;
import com.jalvenor.mythsandlegends.item.custom.SvarogsRingItem;
import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. The first access to the class runs every field initializer below in
 * declaration order, and each of those only queues an entry in ITEMS, so no Item object is built
 * at that point.
 */
public class MLItems {
    /**
     * Every entry below goes into this one register. The string given to register is the path of
     * the registry id, so "fire_heart" becomes mythsandlegends:fire_heart. That id is what saved
     * worlds store and what model, texture and translation lookups use, so renaming the string
     * orphans existing stacks and assets, while renaming the Java field changes nothing in game.
     * DeferredRegister rejects a second entry with the same name.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mythsandlegends");

    /**
     * ForgeSpawnEggItem takes the entity type as a supplier, here the MLEntities RegistryObject,
     * and resolves it only when the egg is used or tinted. Because of this the entity type need
     * not exist yet while items are built. The two ints are the egg's base and spot colors as
     * packed RGB values.
     */
    public static final RegistryObject<Item> IMP_SPAWN_EGG = ITEMS.register("imp_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.IMP,0x7B24428,0xFAFFB0, new Item.Properties()));
    public static final RegistryObject<Item> FIRE_HEART = ITEMS.register("fire_heart", () -> new FireHeartItem(new Item.Properties().m_41487_(1).m_41486_()));

    /**
     * The three possessed armor variants get separate eggs because each egg spawns exactly one
     * entity type. Each egg has its own pair of colors.
     */
    public static final RegistryObject<Item> POSSESSED_ARMOR_SPAWN_EGG = ITEMS.register("possessed_armor_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR, 0x9F9691, 0x3D60A0, new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_ARMOR_ARCHER_SPAWN_EGG = ITEMS.register("possessed_armor_archer_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR_ARCHER, 0x3A508A, 0x9F9691, new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_ARMOR_INQUISITOR_SPAWN_EGG = ITEMS.register("possessed_armor_inquisitor_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR_INQUISITOR, 0x9F9691, 0xBF9E53, new Item.Properties()));

    /**
     * Drop and crafting materials use their own Item subclasses with default Properties, meaning
     * stacks of up to 64 and no durability. Whatever they do beyond that is defined in those
     * classes.
     */
    public static final RegistryObject<Item> CURSED_CORE = ITEMS.register("cursed_core", () -> new CursedCoreItem(new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_INGOT = ITEMS.register("bound_soul_ingot", () -> new BoundSoulIngotItem(new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_ARMOR_FRAGMENT = ITEMS.register("possessed_armor_fragment", () -> new PossessedArmorFragmentItem(new Item.Properties()));

    /**
     * Bound soul set: all four pieces use the same BoundSoulArmorItem class and
     * BOUND_SOUL_ARMOR_MATERIAL, with ArmorItem.Type choosing the equipment slot. These four
     * fields are declared as RegistryObject<Item>, so code that needs ArmorItem methods must cast
     * the result of get(). The sets below are typed RegistryObject<ArmorItem> and need no cast.
     */
    public static final RegistryObject<Item> BOUND_SOUL_HELMET = ITEMS.register("bound_soul_helmet", () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_CHESTPLATE = ITEMS.register("bound_soul_chestplate", () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_LEGGINGS = ITEMS.register("bound_soul_leggings", () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_BOOTS = ITEMS.register("bound_soul_boots", () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * register is generic and takes its return type from the field, so this handle's get() yields
     * an ArmorItem directly. It also means IronshadeArmorItem has to be an ArmorItem subclass for
     * the line to compile.
     */
    public static final RegistryObject<ArmorItem> IRONSHADE_HELMET = ITEMS.register("ironshade_helmet", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> IRONSHADE_CHESTPLATE = ITEMS.register("ironshade_chestplate", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> IRONSHADE_LEGGINGS = ITEMS.register("ironshade_leggings", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> IRONSHADE_BOOTS = ITEMS.register("ironshade_boots", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Soulpiercer set follows the same four-slot pattern as ironshade, with
     * SOULPIERCER_ARMOR_MATERIAL shared across the pieces.
     */
    public static final RegistryObject<ArmorItem> SOULPIERCER_HELMET = ITEMS.register("soulpiercer_helmet", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> SOULPIERCER_CHESTPLATE = ITEMS.register("soulpiercer_chestplate", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> SOULPIERCER_LEGGINGS = ITEMS.register("soulpiercer_leggings", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> SOULPIERCER_BOOTS = ITEMS.register("soulpiercer_boots", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));

    public static final RegistryObject<Item> ANTIQUE_EMBLEM = ITEMS.register("antique_emblem", () -> new AntiqueEmblemItem(new Item.Properties()));

    /**
     * Gargoyle group: an egg for the mob plus two drop items with their own classes, each built
     * with default Properties.
     */
    public static final RegistryObject<Item> GARGOYLE_SPAWN_EGG = ITEMS.register("gargoyle_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.GARGOYLE,0x7B8EA7,0x647790,new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_FRAGMENT = ITEMS.register("gargoyle_fragment", () -> new GargoyleFragmentItem(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_SHARD = ITEMS.register("gargoyle_shard", () -> new GargoyleShardItem(new Item.Properties()));

    /**
     * Declared as RegistryObject<ShieldItem>, so StonyShieldItem must extend ShieldItem, and
     * callers get ShieldItem methods without a cast.
     */
    public static final RegistryObject<ShieldItem> STONY_SHIELD = ITEMS.register("stony_shield", () -> new StonyShieldItem(new Item.Properties()));
    /**
     * GargoyleAxeItem.createAttributes computes the attack modifiers once and stores them on the
     * Properties. The constructor receives Tiers.DIAMOND separately. The two tier arguments are
     * independent, so changing one leaves the other as it was.
     */
    public static final RegistryObject<AxeItem> GARGOYLE_AXE = ITEMS.register("gargoyle_axe", () -> new GargoyleAxeItem(Tiers.DIAMOND, new Item.Properties().attributes(GargoyleAxeItem.createAttributes(Tiers.DIAMOND, 6.5F, -3.0F))));

    public static final RegistryObject<Item> BLACK_CHARRO_SPAWN_EGG = ITEMS.register("black_charro_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.BLACK_CHARRO,0x292929,0xD3D3D3,new Item.Properties()));

    /**
     * MLBlocks.ALTAR_OF_THE_DEAD.get() sits inside the supplier because the block exists only once
     * the block registry has been filled, which Forge does before items. Calling get() at class
     * load instead would throw. The id altar_of_the_dead is not the field name, so Java code
     * refers to the field while data files refer to the id.
     */
    public static final RegistryObject<BlockItem> ALTAR_OF_THE_DEAD_BLOCK_ITEM = ITEMS.register("altar_of_the_dead", () -> new AltarOfTheDeadBlockItem(MLBlocks.ALTAR_OF_THE_DEAD.get(), new Item.Properties()));

    public static final RegistryObject<Item> ETHEREAL_FLAME = ITEMS.register("ethereal_flame", () -> new EtherealFlameItem(new Item.Properties()));
    public static final RegistryObject<Item> SOULBINDER_AMULET = ITEMS.register("soulbinder_amulet", () -> new SoulbinderItem(new Item.Properties()));
    /**
     * The other swords build their attribute modifiers into Properties with createAttributes. This
     * one instead passes Tiers.DIAMOND, 4 and -2.4f straight to the UmbrasWhisperItem constructor,
     * so that class decides how those numbers become damage and speed.
     */
    public static final RegistryObject<SwordItem> UMBRAS_WHISPER = ITEMS.register("umbras_whisper", () -> new UmbrasWhisperItem(Tiers.DIAMOND, 4, -2.4f, new Item.Properties()));

    public static final RegistryObject<Item> CONDEMNED_SPAWN_EGG = ITEMS.register("condemned_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.CONDEMNED,0x0D1A1B,0x1F2C40,new Item.Properties()));
    public static final RegistryObject<Item> LAMPAD_SPAWN_EGG = ITEMS.register("lampad_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.LAMPAD,0x842E2E,0x2EC903,new Item.Properties()));

    public static final RegistryObject<Item> WARBORN_AEGIS_SPAWN_EGG = ITEMS.register("warborn_aegis_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.WARBORN_AEGIS,0x3D052C,0xDFA23E,new Item.Properties()));
    /**
     * The id and the field name differ: the id is infernum_upgrade_smithing_template while the
     * field is INFERNUM_SMITHING_TEMPLATE, so a search for one will not find the other.
     */
    public static final RegistryObject<Item> INFERNUM_SMITHING_TEMPLATE = ITEMS.register("infernum_upgrade_smithing_template", () -> new InfernumSmithingTemplateItem(new Item.Properties()));
    public static final RegistryObject<Item> INFERNUM_INGOT = ITEMS.register("infernum_ingot", () -> new InfernumIngotItem(new Item.Properties()));
    /**
     * Holder.direct wraps the material object itself in a Holder that is not tied to a registry
     * entry, and the constructor takes that as the armor material. The bound soul, ironshade and
     * soulpiercer sets instead pass their MLArmorMaterials fields unwrapped.
     */
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_HELMET = ITEMS.register("infernum_warplate_helmet", () -> new InfernumWarplateArmorItem(Holder.direct(MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL), ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_CHESTPLATE = ITEMS.register("infernum_warplate_chestplate", () -> new InfernumWarplateArmorItem(Holder.direct(MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL), ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_LEGGINGS = ITEMS.register("infernum_warplate_leggings", () -> new InfernumWarplateArmorItem(Holder.direct(MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL), ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_BOOTS = ITEMS.register("infernum_warplate_boots", () -> new InfernumWarplateArmorItem(Holder.direct(MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL), ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * Second ShieldItem-typed entry; the same subclass requirement as the stony shield applies.
     */
    public static final RegistryObject<ShieldItem> MALEDICTUM_SHIELD = ITEMS.register("maledictum_shield", () -> new MaledictumShieldItem(new Item.Properties()));
    public static final RegistryObject<Item> SVAROGS_RING = ITEMS.register("svarogs_ring", () -> new SvarogsRingItem(new Item.Properties()));

    //Block items
    public static final RegistryObject<BlockItem> INFERNUM_BLOCK = ITEMS.register("infernum_block", () -> new BlockItem(MLBlocks.INFERNUM_BLOCK.get(), new Item.Properties()));
    /**
     * Plain BlockItem: placing it asks the block for its placement state, so any block-specific
     * behaviour lives in the block classes. Each get() is again deferred inside the supplier, as
     * for the altar.
     */
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK = ITEMS.register("bloodstone_brick", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK_STAIRS = ITEMS.register("bloodstone_brick_stairs", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK_SLAB = ITEMS.register("bloodstone_brick_slab", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK_WALL = ITEMS.register("bloodstone_brick_wall", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK_WALL.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POINTED_BLOODSTONE = ITEMS.register("pointed_bloodstone", () -> new BlockItem(MLBlocks.POINTED_BLOODSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POLISHED_BLOODSTONE = ITEMS.register("polished_bloodstone", () -> new BlockItem(MLBlocks.POLISHED_BLOODSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POLISHED_BLOODSTONE_STAIRS = ITEMS.register("polished_bloodstone_stairs", () -> new BlockItem(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POLISHED_BLOODSTONE_SLAB = ITEMS.register("polished_bloodstone_slab", () -> new BlockItem(MLBlocks.POLISHED_BLOODSTONE_SLAB.get(), new Item.Properties()));
    /**
     * Items for the blocks of MLBlocks; potted plants have none, like vanilla's.
     */
    public static final RegistryObject<BlockItem> BOUND_SOUL_BLOCK = ITEMS.register("bound_soul_block", () -> new BlockItem(MLBlocks.BOUND_SOUL_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BOUND_SOUL_STAIRS = ITEMS.register("bound_soul_stairs", () -> new BlockItem(MLBlocks.BOUND_SOUL_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BOUND_SOUL_SLAB = ITEMS.register("bound_soul_slab", () -> new BlockItem(MLBlocks.BOUND_SOUL_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CURSED_CORE_BLOCK = ITEMS.register("cursed_core_block", () -> new BlockItem(MLBlocks.CURSED_CORE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_BLOCK = ITEMS.register("brass_block", () -> new BlockItem(MLBlocks.BRASS_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_STAIRS = ITEMS.register("brass_stairs", () -> new BlockItem(MLBlocks.BRASS_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_SLAB = ITEMS.register("brass_slab", () -> new BlockItem(MLBlocks.BRASS_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_WALL = ITEMS.register("brass_wall", () -> new BlockItem(MLBlocks.BRASS_WALL.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_GRATE = ITEMS.register("brass_grate", () -> new BlockItem(MLBlocks.BRASS_GRATE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CUT_BRASS = ITEMS.register("cut_brass", () -> new BlockItem(MLBlocks.CUT_BRASS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CUT_BRASS_STAIRS = ITEMS.register("cut_brass_stairs", () -> new BlockItem(MLBlocks.CUT_BRASS_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_CHUTE = ITEMS.register("brass_chute", () -> new BlockItem(MLBlocks.BRASS_CHUTE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_BARS = ITEMS.register("brass_bars", () -> new BlockItem(MLBlocks.BRASS_BARS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BRASS_TRAPDOOR = ITEMS.register("brass_trapdoor", () -> new BlockItem(MLBlocks.BRASS_TRAPDOOR.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> STEAM_VENT = ITEMS.register("steam_vent", () -> new BlockItem(MLBlocks.STEAM_VENT.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> SCORCHED_BONE_BLOCK = ITEMS.register("scorched_bone_block", () -> new BlockItem(MLBlocks.SCORCHED_BONE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> KARAKONDJUL_PELT_BLOCK = ITEMS.register("karakondjul_pelt_block", () -> new BlockItem(MLBlocks.KARAKONDJUL_PELT_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> KARAKONDJUL_PELT_CARPET = ITEMS.register("karakondjul_pelt_carpet", () -> new BlockItem(MLBlocks.KARAKONDJUL_PELT_CARPET.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> UMBRAL_SAND = ITEMS.register("umbral_sand", () -> new BlockItem(MLBlocks.UMBRAL_SAND.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> UMBRAL_SANDSTONE = ITEMS.register("umbral_sandstone", () -> new BlockItem(MLBlocks.UMBRAL_SANDSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> UMBRAL_SANDSTONE_STAIRS = ITEMS.register("umbral_sandstone_stairs", () -> new BlockItem(MLBlocks.UMBRAL_SANDSTONE_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> UMBRAL_SANDSTONE_SLAB = ITEMS.register("umbral_sandstone_slab", () -> new BlockItem(MLBlocks.UMBRAL_SANDSTONE_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> UMBRAL_SANDSTONE_WALL = ITEMS.register("umbral_sandstone_wall", () -> new BlockItem(MLBlocks.UMBRAL_SANDSTONE_WALL.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CHISELED_UMBRAL_SANDSTONE = ITEMS.register("chiseled_umbral_sandstone", () -> new BlockItem(MLBlocks.CHISELED_UMBRAL_SANDSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CUT_UMBRAL_SANDSTONE = ITEMS.register("cut_umbral_sandstone", () -> new BlockItem(MLBlocks.CUT_UMBRAL_SANDSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CUT_UMBRAL_SANDSTONE_SLAB = ITEMS.register("cut_umbral_sandstone_slab", () -> new BlockItem(MLBlocks.CUT_UMBRAL_SANDSTONE_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> SMOOTH_UMBRAL_SANDSTONE = ITEMS.register("smooth_umbral_sandstone", () -> new BlockItem(MLBlocks.SMOOTH_UMBRAL_SANDSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> SMOOTH_UMBRAL_SANDSTONE_STAIRS = ITEMS.register("smooth_umbral_sandstone_stairs", () -> new BlockItem(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> SMOOTH_UMBRAL_SANDSTONE_SLAB = ITEMS.register("smooth_umbral_sandstone_slab", () -> new BlockItem(MLBlocks.SMOOTH_UMBRAL_SANDSTONE_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> FORSAKEN_STONE = ITEMS.register("forsaken_stone", () -> new BlockItem(MLBlocks.FORSAKEN_STONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CHISELED_FORSAKEN_STONE = ITEMS.register("chiseled_forsaken_stone", () -> new BlockItem(MLBlocks.CHISELED_FORSAKEN_STONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> FORSAKEN_STONE_BRICK = ITEMS.register("forsaken_stone_brick", () -> new BlockItem(MLBlocks.FORSAKEN_STONE_BRICK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> FORSAKEN_STONE_BRICK_STAIRS = ITEMS.register("forsaken_stone_brick_stairs", () -> new BlockItem(MLBlocks.FORSAKEN_STONE_BRICK_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> FORSAKEN_STONE_BRICK_SLAB = ITEMS.register("forsaken_stone_brick_slab", () -> new BlockItem(MLBlocks.FORSAKEN_STONE_BRICK_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> FORSAKEN_STONE_BRICK_WALL = ITEMS.register("forsaken_stone_brick_wall", () -> new BlockItem(MLBlocks.FORSAKEN_STONE_BRICK_WALL.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> MARIGOLD = ITEMS.register("marigold", () -> new BlockItem(MLBlocks.MARIGOLD.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> ABYSS_BUSH = ITEMS.register("abyss_bush", () -> new BlockItem(MLBlocks.ABYSS_BUSH.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CAST_SHROOM = ITEMS.register("cast_shroom", () -> new BlockItem(MLBlocks.CAST_SHROOM.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> MOURNING_THORNS = ITEMS.register("mourning_thorns", () -> new BlockItem(MLBlocks.MOURNING_THORNS.get(), new Item.Properties()));
    /**
     * Uses StoneSanctumBlockItem instead of a plain BlockItem, like the altar, while the field
     * stays typed BlockItem. The subclass must therefore extend BlockItem for this line to
     * compile.
     */
    public static final RegistryObject<BlockItem> STONE_SANCTUM_TABLE = ITEMS.register("stone_sanctum_table", () -> new StoneSanctumBlockItem(MLBlocks.STONE_SANCTUM_TABLE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> TOMBSTONE = ITEMS.register("tombstone", () -> new BlockItem(MLBlocks.TOMBSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> WOODEN_BARRICADE = ITEMS.register("wooden_barricade", () -> new BlockItem(MLBlocks.WOODEN_BARRICADE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> CANDLE_WALL_SCONCE = ITEMS.register("candle_wall_sconce", () -> new BlockItem(MLBlocks.CANDLE_WALL_SCONCE.get(), new Item.Properties()));

    public static final RegistryObject<Item> ABADDON_SPAWN_EGG = ITEMS.register("abaddon_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.ABADDON,0xC81717,0xFFF5AF,new Item.Properties()));
    /**
     * A bare Item with default Properties has only the base game's default item behaviour. The
     * same holds for the scorched drops, cogcore, the gargoyle parts and the later bare entries
     * that keep default Properties.
     */
    public static final RegistryObject<Item> CORE_OF_ABADDON = ITEMS.register("core_of_abaddon", () -> new Item(new Item.Properties()));
    /**
     * SwordItem.createAttributes adds the tier's attack damage bonus to the given damage and
     * records both values as modifiers on the wielder's base attributes. With Tiers.IRON, whose
     * bonus is 2, the damage modifier is 3 + 2 = 5, shown as 6 over the player's base of 1. Speed
     * -2.4 on the base of 4 gives 1.6 attacks per second.
     */
    public static final RegistryObject<SwordItem> MOLTEN_FIST = ITEMS.register("molten_fist", () -> new MoltenFistItem(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4f))));

    public static final RegistryObject<Item> SCORCHED_SENTINEL_SPAWN_EGG = ITEMS.register("scorched_sentinel_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.SCORCHED_SENTINEL,0x121214,0xFFE75C,new Item.Properties()));
    public static final RegistryObject<Item> SCORCHED_SKIN = ITEMS.register("scorched_skin", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SCORCHED_BONE = ITEMS.register("scorched_bone", () -> new Item(new Item.Properties()));




    public static final RegistryObject<Item> ALP_SPAWN_EGG = ITEMS.register("alp_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.ALP,0x0B2625,0xFFFFFF,new Item.Properties()));
    public static final RegistryObject<Item> KARAKONDJUL_SPAWN_EGG = ITEMS.register("karakondjul_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.KARAKONDJUL,0xEAE7DE,0xAACBCF,new Item.Properties()));
    public static final RegistryObject<Item> FROZEN_HEART = ITEMS.register("frozen_heart", () -> new FrozenHeartItem(new Item.Properties()));
    public static final RegistryObject<Item> KARAKONDJUL_HORN = ITEMS.register("karakondjul_horn", () -> new KarakondjulHornItem(new Item.Properties()));

    /**
     * Declared as RegistryObject<Item> although the supplier builds a BlockItem, so get() returns
     * a plain Item and callers must cast to use BlockItem methods. It sits outside the block-item
     * run above, but the id comes only from the name string, not from where the entry is declared.
     */
    public static final RegistryObject<Item> LANTERN_OF_HECATE = ITEMS.register("lantern_of_hecate", () -> new BlockItem(MLBlocks.LANTERN_OF_HECATE.get(), new Item.Properties()));
    public static final RegistryObject<Item> COGCORE = ITEMS.register("cogcore", () -> new Item(new Item.Properties()));

    /**
     * Gargoyle body parts are bare Items with default Properties; the effigy that follows is the
     * only entry of this group with its own class.
     */
    public static final RegistryObject<Item> GARGOYLE_HEAD = ITEMS.register("gargoyle_head", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_TORSO = ITEMS.register("gargoyle_torso", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_ARM = ITEMS.register("gargoyle_arm", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_LEG = ITEMS.register("gargoyle_leg", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_WING = ITEMS.register("gargoyle_wing", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_EFFIGY = ITEMS.register("gargoyle_effigy", () -> new GargoyleEffigyItem(new Item.Properties()));
    public static final RegistryObject<Item> GLACIAL_BINDING = ITEMS.register("glacial_binding", () -> new Item(new Item.Properties()));
    /**
     * stacksTo(1) caps this amulet's stacks at one item; every other bare Item in this block keeps
     * the default limit of 64.
     */
    public static final RegistryObject<Item> HIGA_AMULET = ITEMS.register("higa_amulet", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final RegistryObject<Item> RITUAL_FLAME = ITEMS.register("ritual_flame", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TAINTED_BELL = ITEMS.register("tainted_bell", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RESEARCH_NOTES = ITEMS.register("research_notes", () -> new Item(new Item.Properties()));

    /**
     * Same modifiers as the molten fist: IRON with 3 and -2.4f, giving 6 attack damage and 1.6
     * attacks per second.
     */
    public static final RegistryObject<SwordItem> COPPER_COIN_SWORD = ITEMS.register("copper_coin_sword", () -> new CopperCoinSword(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4f))));
    /**
     * AxeItem.createAttributes adds GLACIAL's attack damage bonus to 6.0, so the shown damage is
     * 7.0 plus that bonus, counting the player's base of 1. Speed -3.1 on the base of 4 leaves 0.9
     * attacks per second.
     */
    public static final RegistryObject<AxeItem> NIGHTFROST_AXE = ITEMS.register("nightfrost_axe", () -> new NightfrostAxe(MLTiers.GLACIAL, new Item.Properties().attributes(AxeItem.createAttributes(MLTiers.GLACIAL, 6.0F, -3.1F))));
    /**
     * With speed -2.0 the dagger swings 2.0 times per second, faster than the 1.6 of the -2.4
     * swords. Its damage is 3 plus GLACIAL's bonus, plus the player's base of 1.
     */
    public static final RegistryObject<SwordItem> NIGHTFROST_DAGGER = ITEMS.register("nightfrost_dagger", () -> new NightfrostDaggerItem(MLTiers.GLACIAL, new Item.Properties().attributes(SwordItem.createAttributes(MLTiers.GLACIAL, 3, -2.0f))));
    /**
     * Shovel modifiers: 1.5 plus GLACIAL's bonus for damage, and -3.0 for speed, which leaves 1.0
     * attacks per second on the base of 4.
     */
    public static final RegistryObject<Item> NIGHTFROST_SHOVEL = ITEMS.register("nightfrost_shovel", () -> new NightFrostShovelItem(MLTiers.GLACIAL, new Item.Properties().attributes(ShovelItem.createAttributes(MLTiers.GLACIAL, 1.5F, -3.0F))));
    /**
     * Tiers.DIAMOND has a bonus of 3, so 4 + 3 = 7 becomes 8 shown damage, and -2.4 gives 1.6
     * attacks per second.
     */
    public static final RegistryObject<SwordItem> NOCTIFER_TENEBRIS = ITEMS.register("noctifer_tenebris", () -> new NoctiferTenebrisItem(Tiers.DIAMOND, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.DIAMOND, 4, -2.4f))));
    public static final RegistryObject<Item> NECKLACE_OF_TORNGARSUK = ITEMS.register("necklace_of_torngarsuk", () -> new NecklaceOfTorngarsukItem(new Item.Properties()));
    /**
     * The winter stalker set wraps its material with Holder.direct, like the infernum warplate
     * set, and all four pieces share WINTER_STALKER_ARMOR_MATERIAL.
     */
    public static final RegistryObject<ArmorItem> WINTER_STALKER_HELMET = ITEMS.register("winter_stalker_helmet", () -> new WinterStalkerArmorItem(Holder.direct(MLArmorMaterials.WINTER_STALKER_ARMOR_MATERIAL), ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> WINTER_STALKER_CHESTPLATE = ITEMS.register("winter_stalker_chestplate", () -> new WinterStalkerArmorItem(Holder.direct(MLArmorMaterials.WINTER_STALKER_ARMOR_MATERIAL), ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> WINTER_STALKER_LEGGINGS = ITEMS.register("winter_stalker_leggings", () -> new WinterStalkerArmorItem(Holder.direct(MLArmorMaterials.WINTER_STALKER_ARMOR_MATERIAL), ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> WINTER_STALKER_BOOTS = ITEMS.register("winter_stalker_boots", () -> new WinterStalkerArmorItem(Holder.direct(MLArmorMaterials.WINTER_STALKER_ARMOR_MATERIAL), ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * A negative damage argument offsets GLACIAL's bonus, since the modifier is -2.0 plus that
     * bonus. If the bonus were 2, for example, the hoe would deal only the player's base of 1.
     * Speed -1.0 leaves 3.0 attacks per second.
     */
    public static final RegistryObject<Item> NIGHTFROST_HOE = ITEMS.register("nightfrost_hoe", () -> new NightFrostHoeItem(MLTiers.GLACIAL, new Item.Properties().attributes(HoeItem.createAttributes(MLTiers.GLACIAL, -2.0F, -1.0F))));


    /**
     * Attaches ITEMS to the given bus so Forge calls its suppliers during the item registry event.
     * Pass the mod event bus and call this once during mod construction. If it is never called, no
     * supplier runs, none of these items exist, and get() on any field above throws.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
