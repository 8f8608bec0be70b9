/*
 * Holds one Stone Sanctum recipe for display: a fuel stack, a list of input stacks and an output
 * stack, which StoneSanctumRecipeCategory reads to place its slots.
 */
package com.jalvenor.mythsandlegends.api.compat.jei;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class StoneSanctumRecipe {

    private final NonNullList<ItemStack> inputs;
    private final ItemStack fuel;
    private final ItemStack output;

    public StoneSanctumRecipe(ItemStack fuel, List<ItemStack> inputs, ItemStack output) {
        this.fuel = fuel;
        // Builds a fresh NonNullList and adds the given stacks, so later changes to the caller's
        // list don't reach this recipe.
        this.inputs = NonNullList.create();
        this.inputs.addAll(inputs);
        this.output = output;
    }

    public NonNullList<ItemStack> getInputs() {
        return inputs;
    }

    public ItemStack getFuel() {
        return fuel;
    }

    public ItemStack getOutput() {
        return output;
    }
}
