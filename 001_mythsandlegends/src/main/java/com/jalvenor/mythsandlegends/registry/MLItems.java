/*
 * Registers the mod's items: four spawn eggs bound to MLEntities types, a four-piece armour set on
 * one material, a shield, an axe, a sword, the altar's block item and several plain items on their
 * own classes. Every item is built in a supplier, so the constructors and the MLBlocks lookup run
 * during Forge's item registration, not when the class loads. MLCreativeModeTabs reads
 * ITEMS.getEntries(), so anything registered here also appears in one of its filtered tabs.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;
import com.jalvenor.mythsandlegends.item.BoundSoulIngotItem;
import com.jalvenor.mythsandlegends.item.CursedCoreItem;
import com.jalvenor.mythsandlegends.item.EtherealFlameItem;
import com.jalvenor.mythsandlegends.item.GargoyleFragmentItem;
import com.jalvenor.mythsandlegends.item.GargoyleShardItem;
import com.jalvenor.mythsandlegends.item.PossessedArmorFragmentItem;
import com.jalvenor.mythsandlegends.item.SoulbinderItem;
import com.jalvenor.mythsandlegends.item.armor.BoundSoulArmorItem;
import com.jalvenor.mythsandlegends.item.armor.MLArmorMaterials;
import com.jalvenor.mythsandlegends.item.custom.FireHeartItem;
import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;
import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;
import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLItems {
    /**
     * Public because MLCreativeModeTabs walks getEntries() to fill its filtered tabs. Item models,
     * lang keys and saved item stacks refer to the id strings, not the field names, so renaming an
     * id loses those stacks in existing worlds.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mythsandlegends");

    /**
     * Passes the RegistryObject rather than IMP.get(). ForgeSpawnEggItem takes a Supplier and
     * resolves the entity type later, so the entity registry need not be filled before items. The
     * same holds for the other three eggs, and the two ints are the egg's colour arguments.
     */
    public static final RegistryObject<Item> IMP_SPAWN_EGG = ITEMS.register("imp_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.IMP, 0x7B24428, 0xFAFFB0, new Item.Properties()));

    /**
     * The only entry whose Properties differ from the default, through m_41487_(1) and m_41486_().
     */
    public static final RegistryObject<Item> FIRE_HEART = ITEMS.register("fire_heart",
            () -> new FireHeartItem(new Item.Properties().m_41487_(1).m_41486_()));

    public static final RegistryObject<Item> POSSESSED_ARMOR_SPAWN_EGG = ITEMS.register("possessed_armor_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR, 0x9F9691, 0x3D60A0, new Item.Properties()));

    public static final RegistryObject<Item> POSSESSED_ARMOR_FRAGMENT = ITEMS.register("possessed_armor_fragment",
            () -> new PossessedArmorFragmentItem(new Item.Properties()));

    public static final RegistryObject<Item> CURSED_CORE = ITEMS.register("cursed_core",
            () -> new CursedCoreItem(new Item.Properties()));

    public static final RegistryObject<Item> BOUND_SOUL_INGOT = ITEMS.register("bound_soul_ingot",
            () -> new BoundSoulIngotItem(new Item.Properties()));

    /**
     * All four pieces share BOUND_SOUL_ARMOR_MATERIAL and differ only in ArmorItem.Type, which
     * sets the equipment slot. Because the material is shared, a change to it reaches all four
     * pieces.
     */
    public static final RegistryObject<Item> BOUND_SOUL_HELMET = ITEMS.register("bound_soul_helmet",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.HELMET,
                    new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_CHESTPLATE = ITEMS.register("bound_soul_chestplate",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_LEGGINGS = ITEMS.register("bound_soul_leggings",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS,
                    new Item.Properties()));
    public static final RegistryObject<Item> BOUND_SOUL_BOOTS = ITEMS.register("bound_soul_boots",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.BOOTS,
                    new Item.Properties()));

    public static final RegistryObject<Item> GARGOYLE_SPAWN_EGG = ITEMS.register("gargoyle_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.GARGOYLE, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));

    public static final RegistryObject<Item> GARGOYLE_FRAGMENT = ITEMS.register("gargoyle_fragment",
            () -> new GargoyleFragmentItem(new Item.Properties()));

    public static final RegistryObject<Item> GARGOYLE_SHARD = ITEMS.register("gargoyle_shard",
            () -> new GargoyleShardItem(new Item.Properties()));

    /**
     * Typed as ShieldItem rather than Item, so get() returns a ShieldItem without a cast. This
     * compiles only while StonyShieldItem extends ShieldItem. GARGOYLE_AXE and UMBRAS_WHISPER
     * follow the same rule with AxeItem and SwordItem.
     */
    public static final RegistryObject<ShieldItem> STONY_SHIELD = ITEMS.register("stony_shield",
            () -> new StonyShieldItem(new Item.Properties()));

    /**
     * Both weapons use Tiers.DIAMOND, and the numbers after the tier go to their constructors
     * unchanged.
     */
    public static final RegistryObject<AxeItem> GARGOYLE_AXE = ITEMS.register("gargoyle_axe",
            () -> new GargoyleAxeItem(Tiers.DIAMOND, 6.5F, -3.0F, new Item.Properties()));

    public static final RegistryObject<Item> BLACK_CHARRO_SPAWN_EGG = ITEMS.register("black_charro_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.BLACK_CHARRO, 0x292929, 0xD3D3D3, new Item.Properties()));

    /**
     * The block lookup stays inside the supplier because MLBlocks must already be registered.
     * Forge registers blocks before items, while calling get() at class load would throw.
     */
    public static final RegistryObject<Item> ALTAR_OF_THE_DEAD_BLOCK_ITEM = ITEMS.register("altar_of_the_dead_item",
            () -> new AltarOfTheDeadBlockItem(MLBlocks.ALTAR_OF_THE_DEAD.get(),
                    new Item.Properties()));

    public static final RegistryObject<Item> ETHEREAL_FLAME = ITEMS.register("ethereal_flame",
            () -> new EtherealFlameItem(new Item.Properties()));

    public static final RegistryObject<Item> SOULBINDER_AMULET = ITEMS.register("soulbinder_amulet",
            () -> new SoulbinderItem(new Item.Properties()));

    public static final RegistryObject<SwordItem> UMBRAS_WHISPER = ITEMS.register("umbras_whisper",
            () -> new UmbrasWhisperItem(Tiers.DIAMOND, 4, -1.2f, new Item.Properties()));


    /**
     * Must run on the mod event bus before registration. Until then every field here is empty, and
     * the get() calls in MLCreativeModeTabs would throw.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
