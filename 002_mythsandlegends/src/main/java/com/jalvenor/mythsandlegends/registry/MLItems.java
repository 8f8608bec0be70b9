package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;
import com.jalvenor.mythsandlegends.item.BoundSoulIngotItem;
import com.jalvenor.mythsandlegends.item.CursedCoreItem;
import com.jalvenor.mythsandlegends.item.EtherealFlameItem;
import com.jalvenor.mythsandlegends.item.FrozenHeartItem;
import com.jalvenor.mythsandlegends.item.GargoyleFragmentItem;
import com.jalvenor.mythsandlegends.item.GargoyleShardItem;
import com.jalvenor.mythsandlegends.item.KarakondjulHornItem;
import com.jalvenor.mythsandlegends.item.PossessedArmorFragmentItem;
import com.jalvenor.mythsandlegends.item.SoulbinderItem;
import com.jalvenor.mythsandlegends.item.armor.InfernumWarplateArmorItem;
import com.jalvenor.mythsandlegends.item.armor.IronshadeArmorItem;
import com.jalvenor.mythsandlegends.item.armor.MLArmorMaterials;
import com.jalvenor.mythsandlegends.item.armor.SoulpiercerArmorItem;
import com.jalvenor.mythsandlegends.item.custom.AntiqueEmblemItem;
import com.jalvenor.mythsandlegends.item.custom.FireHeartItem;
import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;
import com.jalvenor.mythsandlegends.item.custom.InfernumIngotItem;
import com.jalvenor.mythsandlegends.item.custom.InfernumSmithingTemplateItem;
import com.jalvenor.mythsandlegends.item.custom.MaledictumShieldItem;
import com.jalvenor.mythsandlegends.item.custom.MoltenFistItem;
import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;
import com.jalvenor.mythsandlegends.item.custom.SvarogsRingItem;
import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred register for every item of the "mythsandlegends" namespace. Each field only holds a
 * RegistryObject; the suppliers run when Forge fires the item registry event, so calling get() on
 * any field before then fails.
 */
public class MLItems {
    /**
     * The namespace string must match the one used by the other registries, since item ids, models
     * and lang keys all resolve under it.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mythsandlegends");

    /**
     * The spawn egg takes the entity RegistryObject rather than the entity type itself, so it can
     * be built before the entity registry has been filled. The two ints are the egg's base and
     * spot colours as 0xRRGGBB. This first one has seven hex digits, so it is not a plain
     * six-digit colour like the others.
     */
    public static final RegistryObject<Item> IMP_SPAWN_EGG = ITEMS.register("imp_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.IMP,0x7B24428,0xFAFFB0, new Item.Properties()));
    public static final RegistryObject<Item> FIRE_HEART = ITEMS.register("fire_heart", () -> new FireHeartItem(new Item.Properties().m_41487_(1).m_41486_()));

    public static final RegistryObject<Item> POSSESSED_ARMOR_SPAWN_EGG = ITEMS.register("possessed_armor_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR, 0x9F9691, 0x3D60A0, new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_ARMOR_ARCHER_SPAWN_EGG = ITEMS.register("possessed_armor_archer_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR_ARCHER, 0x3A508A, 0x9F9691, new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_ARMOR_INQUISITOR_SPAWN_EGG = ITEMS.register("possessed_armor_inquisitor_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR_INQUISITOR, 0x9F9691, 0xBF9E53, new Item.Properties()));

    public static final RegistryObject<Item> CURSED_CORE = ITEMS.register("cursed_core", () -> new CursedCoreItem(new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_INGOT = ITEMS.register("bound_soul_ingot", () -> new BoundSoulIngotItem(new Item.Properties()));
    public static final RegistryObject<Item> POSSESSED_ARMOR_FRAGMENT = ITEMS.register("possessed_armor_fragment", () -> new PossessedArmorFragmentItem(new Item.Properties()));

    /**
     * The declared type is RegistryObject<ArmorItem>, so the custom armor classes must extend
     * ArmorItem. The same holds for the ShieldItem, AxeItem, SwordItem and BlockItem fields below.
     * Changing a class's parent without changing the field's type stops this from compiling.
     */
    public static final RegistryObject<ArmorItem> IRONSHADE_HELMET = ITEMS.register("ironshade_helmet", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> IRONSHADE_CHESTPLATE = ITEMS.register("ironshade_chestplate", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> IRONSHADE_LEGGINGS = ITEMS.register("ironshade_leggings", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> IRONSHADE_BOOTS = ITEMS.register("ironshade_boots", () -> new IronshadeArmorItem( MLArmorMaterials.IRONSHADE_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));

    public static final RegistryObject<ArmorItem> SOULPIERCER_HELMET = ITEMS.register("soulpiercer_helmet", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> SOULPIERCER_CHESTPLATE = ITEMS.register("soulpiercer_chestplate", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> SOULPIERCER_LEGGINGS = ITEMS.register("soulpiercer_leggings", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> SOULPIERCER_BOOTS = ITEMS.register("soulpiercer_boots", () -> new SoulpiercerArmorItem( MLArmorMaterials.SOULPIERCER_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));

    public static final RegistryObject<Item> ANTIQUE_EMBLEM = ITEMS.register("antique_emblem", () -> new AntiqueEmblemItem(new Item.Properties()));

    public static final RegistryObject<Item> GARGOYLE_SPAWN_EGG = ITEMS.register("gargoyle_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.GARGOYLE,0x7B8EA7,0x647790,new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_FRAGMENT = ITEMS.register("gargoyle_fragment", () -> new GargoyleFragmentItem(new Item.Properties()));
    public static final RegistryObject<Item> GARGOYLE_SHARD = ITEMS.register("gargoyle_shard", () -> new GargoyleShardItem(new Item.Properties()));

    public static final RegistryObject<ShieldItem> STONY_SHIELD = ITEMS.register("stony_shield", () -> new StonyShieldItem(new Item.Properties()));
    /**
     * The floats are added to the tier's base damage and to the base attack speed. With diamond,
     * 6.5 gives a higher hit than the vanilla diamond axe, and -3 gives a slower swing.
     */
    public static final RegistryObject<AxeItem> GARGOYLE_AXE = ITEMS.register("gargoyle_axe", () -> new GargoyleAxeItem(Tiers.DIAMOND, 6.5f, -3f, new Item.Properties()));

    public static final RegistryObject<Item> BLACK_CHARRO_SPAWN_EGG = ITEMS.register("black_charro_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.BLACK_CHARRO,0x292929,0xD3D3D3,new Item.Properties()));

    /**
     * MLBlocks.ALTAR_OF_THE_DEAD.get() is called inside the supplier, so it only runs during item
     * registration. Forge registers blocks before items, so the block already exists then. Calling
     * it at class load instead would throw.
     */
    public static final RegistryObject<BlockItem> ALTAR_OF_THE_DEAD_BLOCK_ITEM = ITEMS.register("altar_of_the_dead", () -> new AltarOfTheDeadBlockItem(MLBlocks.ALTAR_OF_THE_DEAD.get(), new Item.Properties()));

    public static final RegistryObject<Item> ETHEREAL_FLAME = ITEMS.register("ethereal_flame", () -> new EtherealFlameItem(new Item.Properties()));
    public static final RegistryObject<Item> SOULBINDER_AMULET = ITEMS.register("soulbinder_amulet", () -> new SoulbinderItem(new Item.Properties()));
    /**
     * Diamond tier, plus 4 damage and a -2.4 speed modifier, matching the numbers vanilla uses for
     * swords.
     */
    public static final RegistryObject<SwordItem> UMBRAS_WHISPER = ITEMS.register("umbras_whisper", () -> new UmbrasWhisperItem(Tiers.DIAMOND, 4, -2.4f, new Item.Properties()));

    public static final RegistryObject<Item> CONDEMNED_SPAWN_EGG = ITEMS.register("condemned_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.CONDEMNED,0x0D1A1B,0x1F2C40,new Item.Properties()));
    public static final RegistryObject<Item> LAMPAD_SPAWN_EGG = ITEMS.register("lampad_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.LAMPAD,0x842E2E,0x2EC903,new Item.Properties()));

    public static final RegistryObject<Item> WARBORN_AEGIS_SPAWN_EGG = ITEMS.register("warborn_aegis_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.WARBORN_AEGIS,0x3D052C,0xDFA23E,new Item.Properties()));
    /**
     * The registry name ends in "_upgrade_smithing_template" while the field omits "upgrade";
     * assets and recipes must use the registry name.
     */
    public static final RegistryObject<Item> INFERNUM_SMITHING_TEMPLATE = ITEMS.register("infernum_upgrade_smithing_template", () -> new InfernumSmithingTemplateItem(new Item.Properties()));
    public static final RegistryObject<Item> INFERNUM_INGOT = ITEMS.register("infernum_ingot", () -> new InfernumIngotItem(new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_HELMET = ITEMS.register("infernum_warplate_helmet", () -> new InfernumWarplateArmorItem( MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_CHESTPLATE = ITEMS.register("infernum_warplate_chestplate", () -> new InfernumWarplateArmorItem( MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_LEGGINGS = ITEMS.register("infernum_warplate_leggings", () -> new InfernumWarplateArmorItem( MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<ArmorItem> INFERNUM_WARPLATE_BOOTS = ITEMS.register("infernum_warplate_boots", () -> new InfernumWarplateArmorItem( MLArmorMaterials.INFERNUM_WARPLATE_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final RegistryObject<ShieldItem> MALEDICTUM_SHIELD = ITEMS.register("maledictum_shield", () -> new MaledictumShieldItem(new Item.Properties()));
    public static final RegistryObject<Item> SVAROGS_RING = ITEMS.register("svarogs_ring", () -> new SvarogsRingItem(new Item.Properties()));

    //Block items
    public static final RegistryObject<BlockItem> INFERNUM_BLOCK = ITEMS.register("infernum_block", () -> new BlockItem(MLBlocks.INFERNUM_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK = ITEMS.register("bloodstone_brick", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK_STAIRS = ITEMS.register("bloodstone_brick_stairs", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK_SLAB = ITEMS.register("bloodstone_brick_slab", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK_SLAB.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> BLOODSTONE_BRICK_WALL = ITEMS.register("bloodstone_brick_wall", () -> new BlockItem(MLBlocks.BLOODSTONE_BRICK_WALL.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POINTED_BLOODSTONE = ITEMS.register("pointed_bloodstone", () -> new BlockItem(MLBlocks.POINTED_BLOODSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POLISHED_BLOODSTONE = ITEMS.register("polished_bloodstone", () -> new BlockItem(MLBlocks.POLISHED_BLOODSTONE.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POLISHED_BLOODSTONE_STAIRS = ITEMS.register("polished_bloodstone_stairs", () -> new BlockItem(MLBlocks.POLISHED_BLOODSTONE_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<BlockItem> POLISHED_BLOODSTONE_SLAB = ITEMS.register("polished_bloodstone_slab", () -> new BlockItem(MLBlocks.POLISHED_BLOODSTONE_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Item> ABADDON_SPAWN_EGG = ITEMS.register("abaddon_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.ABADDON,0xC81717,0xFFF5AF,new Item.Properties()));
    /**
     * These drop items have no special behaviour, so the base Item class is enough.
     */
    public static final RegistryObject<Item> CORE_OF_ABADDON = ITEMS.register("core_of_abaddon", () -> new Item(new Item.Properties()));
    /**
     * Iron tier, plus 3 damage and a -2.4 attack speed modifier.
     */
    public static final RegistryObject<SwordItem> MOLTEN_FIST = ITEMS.register("molten_fist", () -> new MoltenFistItem(Tiers.IRON, 3, -2.4f, new Item.Properties()));

    public static final RegistryObject<Item> SCORCHED_SENTINEL_SPAWN_EGG = ITEMS.register("scorched_sentinel_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.SCORCHED_SENTINEL,0x121214,0xFFE75C,new Item.Properties()));
    public static final RegistryObject<Item> SCORCHED_SKIN = ITEMS.register("scorched_skin", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SCORCHED_BONE = ITEMS.register("scorched_bone", () -> new Item(new Item.Properties()));




    public static final RegistryObject<Item> ALP_SPAWN_EGG = ITEMS.register("alp_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.ALP,0x0B2625,0xFFFFFF,new Item.Properties()));
    public static final RegistryObject<Item> KARAKONDJUL_SPAWN_EGG = ITEMS.register("karakondjul_spawn_egg", () -> new ForgeSpawnEggItem(MLEntities.KARAKONDJUL,0xEAE7DE,0xAACBCF,new Item.Properties()));
    public static final RegistryObject<Item> FROZEN_HEART = ITEMS.register("frozen_heart", () -> new FrozenHeartItem(new Item.Properties()));
    public static final RegistryObject<Item> KARAKONDJUL_HORN = ITEMS.register("karakondjul_horn", () -> new KarakondjulHornItem(new Item.Properties()));


    /**
     * Call this once from the mod constructor with the mod event bus. Without it, none of the
     * fields above are ever filled.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
