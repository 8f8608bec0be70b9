/*
 * Registers every item of the mod in one deferred register: three spawn eggs, crafting materials,
 * a four-piece armor set, a shield and an axe. Each entry is a supplier, so the item objects and
 * their properties are created only once register has attached ITEMS to the mod event bus and the
 * item registry fires. MLCreativeModeTabs and other code read them through the RegistryObjects.
 */
package com.jalvenor.mythsandlegends.registries;

import com.jalvenor.mythsandlegends.item.armor.BoundSoulArmorItem;
import com.jalvenor.mythsandlegends.item.custom.BoundSoulIngotItem;
import com.jalvenor.mythsandlegends.item.custom.CursedCoreItem;
import com.jalvenor.mythsandlegends.item.custom.FireHeartItem;
import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;
import com.jalvenor.mythsandlegends.item.custom.GargoyleFragmentItem;
import com.jalvenor.mythsandlegends.item.custom.GargoyleShardItem;
import com.jalvenor.mythsandlegends.item.custom.PossessedArmorFragmentItem;
import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mythsandlegends");

    /**
     * The egg takes the entity RegistryObject itself rather than its value, so the imp type can be
     * resolved later. The two numbers are the egg's base and spot colors.
     */
    public static final RegistryObject<Item> IMP_SPAWN_EGG = ITEMS.register("imp_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.IMP, 0x7b2428, 0xfaffb0, new Item.Properties()));

    /**
     * One per stack, and fireResistant keeps the dropped item from burning in fire or lava.
     */
    public static final RegistryObject<Item> FIRE_HEART = ITEMS.register("fire_heart",
            () -> new FireHeartItem(new Item.Properties().stacksTo(1).fireResistant()));

    public static final RegistryObject<Item> POSSESSED_ARMOR_SPAWN_EGG = ITEMS.register("possessed_armor_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.POSSESSED_ARMOR, 0x9f9691, 0x3d60a0, new Item.Properties()));

    public static final RegistryObject<Item> CURSED_CORE = ITEMS.register("cursed_core",
            () -> new CursedCoreItem(new Item.Properties()));

    public static final RegistryObject<Item> BOUND_SOUL_INGOT = ITEMS.register("bound_soul_ingot",
            () -> new BoundSoulIngotItem(new Item.Properties()));

    public static final RegistryObject<Item> POSSESSED_ARMOR_FRAGMENT = ITEMS.register("possessed_armor_fragment",
            () -> new PossessedArmorFragmentItem(new Item.Properties()));

    /**
     * getDurability(26) multiplies the slot's base value by 26. The helmet's base of 11 gives 286
     * uses, and the chestplate, leggings and boots get 416, 390 and 338 from 16, 15 and 13.
     */
    public static final RegistryObject<Item> BOUND_SOUL_HELMET = ITEMS.register("bound_soul_helmet",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(26))));

    public static final RegistryObject<Item> BOUND_SOUL_CHESTPLATE = ITEMS.register("bound_soul_chestplate",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(26))));

    public static final RegistryObject<Item> BOUND_SOUL_LEGGINGS = ITEMS.register("bound_soul_leggings",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(26))));

    public static final RegistryObject<Item> BOUND_SOUL_BOOTS = ITEMS.register("bound_soul_boots",
            () -> new BoundSoulArmorItem(MLArmorMaterials.BOUND_SOUL_ARMOR_MATERIAL, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(26))));

    public static final RegistryObject<Item> GARGOYLE_SPAWN_EGG = ITEMS.register("gargoyle_spawn_egg",
            () -> new ForgeSpawnEggItem(MLEntities.GARGOYLE, 0xffffff, 0xffffff, new Item.Properties()));

    public static final RegistryObject<Item> GARGOYLE_FRAGMENT = ITEMS.register("gargoyle_fragment",
            () -> new GargoyleFragmentItem(new Item.Properties()));

    public static final RegistryObject<Item> GARGOYLE_SHARD = ITEMS.register("gargoyle_shard",
            () -> new GargoyleShardItem(new Item.Properties()));

    /**
     * These two are typed as ShieldItem and AxeItem rather than Item, so StonyShieldItem and
     * GargoyleAxeItem must extend those classes, and callers get the narrower type without a cast.
     */
    public static final RegistryObject<ShieldItem> STONY_SHIELD = ITEMS.register("stony_shield",
            () -> new StonyShieldItem(new Item.Properties()));

    /**
     * 6.5F and -3.0F are the damage and speed values handed over with the diamond tier to build
     * the axe's attribute modifiers.
     */
    public static final RegistryObject<AxeItem> GARGOYLE_AXE = ITEMS.register("gargoyle_axe",
            () -> new GargoyleAxeItem(Tiers.DIAMOND, new Item.Properties().attributes(GargoyleAxeItem.createAttributes(Tiers.DIAMOND, 6.5F, -3.0F))));

    /**
     * Must be called with the mod event bus, since until the registry event fires none of these
     * objects holds an item.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
