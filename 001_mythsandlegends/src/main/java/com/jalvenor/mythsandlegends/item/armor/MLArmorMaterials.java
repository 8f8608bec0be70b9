/*
 * Holds one custom armor material as an enum constant that the game reads through the
 * ArmorMaterial interface. The constructor only stores its arguments, and each getter hands back a
 * stored value, with three exceptions. The two per-slot getters index fixed arrays by the
 * ArmorItem.Type ordinal. The repair getter calls a stored supplier on every request.
 */
package com.jalvenor.mythsandlegends.item.armor;

import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum MLArmorMaterials implements ArmorMaterial {
    /**
     * Arguments follow constructor order, and the four protection values line up with Type
     * ordinals 0 to 3. The repair ingredient is wrapped in a lambda, so MLItems.BOUND_SOUL_INGOT
     * is not read when the enum initialises, only each time m_6230_ runs.
     */
    BOUND_SOUL_ARMOR_MATERIAL("bound_soul", 15, new int[]{3, 7, 6, 3},
            25, SoundEvents.f_11672_, 2.0f,0.3f, () -> Ingredient.m_43929_((ItemLike) MLItems.BOUND_SOUL_INGOT.get()));

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protectionAmounts;
    /**
     * Base values per Type ordinal, which m_266425_ scales by durabilityMultiplier: with 15,
     * ordinal 0 gives 20 * 15 = 300 and ordinal 1 gives 28 * 15 = 420. Both arrays are indexed by
     * ordinal, so each needs one entry per Type constant.
     */
    private final int[] HEALTH_PER_SLOT = {20, 28, 26, 22};
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    MLArmorMaterials(String name, int durabilityMultiplier, int[] protectionAmounts, int enchantmentValue,
                     SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionAmounts = protectionAmounts;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type pType) {
        return HEALTH_PER_SLOT[pType.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type pType) {
        return this.protectionAmounts[pType.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
