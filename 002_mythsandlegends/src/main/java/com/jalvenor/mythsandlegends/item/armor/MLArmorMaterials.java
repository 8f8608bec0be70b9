/*
 * Enumerates the mod's armor materials and answers the game's material queries from stored
 * per-constant values. Durability and protection are looked up by the armor type's ordinal in
 * four-element arrays. Durability multiplies a base value by the constant's multiplier, using a
 * per-material base array when one was given and the shared BASE_DURABILITY otherwise. The
 * eight-argument constructor delegates to the nine-argument one with a null base array, and that
 * null is what selects the shared fallback.
 */
package com.jalvenor.mythsandlegends.item.armor;

import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum MLArmorMaterials implements ArmorMaterial {

    /**
     * Only this constant supplies its own base durability array, so at the same multiplier of 15
     * it yields 20 * 15 = 300 at ordinal 0 instead of 11 * 15 = 165.
     */
    BOUND_SOUL_ARMOR_MATERIAL("bound_soul", 15, new int[]{3, 7, 6, 3},
            25, SoundEvents.f_11672_, 2.0f,0.3f, () -> Ingredient.m_43929_((ItemLike) MLItems.BOUND_SOUL_INGOT.get()),
            new int[]{20, 28, 26, 22}),

    IRONSHADE_ARMOR_MATERIAL("ironshade",
            15,
            new int[] {3, 7, 6, 3},
            25,
            MLSounds.GENERIC_ARMOR_EQUIPMENT.get(),
            2f,
            0.1f,
            () -> Ingredient.m_43929_(new ItemLike[] {MLItems.BOUND_SOUL_INGOT.get()})),

    SOULPIERCER_ARMOR_MATERIAL("soulpiercer",
            15,
            new int[] {3, 7, 6, 3},
            25,
            MLSounds.GENERIC_ARMOR_EQUIPMENT.get(),
            2f,
            0.1f,
            () -> Ingredient.m_43929_(new ItemLike[] {MLItems.BOUND_SOUL_INGOT.get()})),

    INFERNUM_WARPLATE_ARMOR_MATERIAL("infernum_warplate",
            40,
            new int[] {4, 9, 7, 4},
            30,
            MLSounds.GENERIC_ARMOR_EQUIPMENT.get(),
            3f,
            0.17f,
            () -> Ingredient.m_43929_(new ItemLike[] {MLItems.INFERNUM_INGOT.get()})),

    WINTER_STALKER_ARMOR_MATERIAL("winter_stalker",
            15,
            new int[] {2, 6, 5, 2},
            9,
            MLSounds.GENERIC_ARMOR_EQUIPMENT.get(),
            0f,
            0f,
            () -> Ingredient.m_43929_(new ItemLike[] {MLItems.GLACIAL_BINDING.get()}));

    /**
     * Fallback base values indexed by armor type ordinal, used by every constant created through
     * the eight-argument constructor.
     */
    private static final int[] BASE_DURABILITY = new int[] {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Held as a supplier so the registered item is only looked up when m_6230_ runs, calling the
     * supplier again each time; the equip sound, by contrast, is resolved once when the constants
     * are created.
     */
    private final Supplier<Ingredient> repairIngredient;
    private final int[] baseDurability;

    MLArmorMaterials(
            String name,
            int durabilityMultiplier,
            int[] protectionAmounts,
            int enchantmentValue,
            SoundEvent equipSound,
            float toughness,
            float knockbackResistance,
            Supplier<Ingredient> repairIngredient) {
        this(name, durabilityMultiplier, protectionAmounts, enchantmentValue, equipSound, toughness, knockbackResistance, repairIngredient, null);
    }

    MLArmorMaterials(String name, int durabilityMultiplier, int[] protectionAmounts, int enchantmentValue,
            SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient,
            int[] baseDurability) {
        this.baseDurability = baseDurability;

        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protectionAmounts;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type pType) {
        // Example for INFERNUM_WARPLATE at ordinal 1: baseDurability is null, so
        // BASE_DURABILITY[1] = 16 is used, giving 16 * 40 = 640.
        return (baseDurability != null ? baseDurability : BASE_DURABILITY)[pType.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type pType) {
        // Reads the stored array directly, so its order must match the type ordinals;
        // WINTER_STALKER at ordinal 1 yields 6.
        return this.protection[pType.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
