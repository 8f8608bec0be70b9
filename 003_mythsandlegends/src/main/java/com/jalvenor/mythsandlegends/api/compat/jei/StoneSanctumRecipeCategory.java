/*
 * Shows StoneSanctumRecipe entries in JEI under the Stone Sanctum table's translated name, with
 * that block's item as the icon. The constructor cuts the background from the top-left 176x80
 * region of the sanctum container texture. setRecipe then draws slots at fixed pixel offsets over
 * that background: the fuel first, then up to five inputs, then the output.
 */
package com.jalvenor.mythsandlegends.api.compat.jei;

import com.jalvenor.mythsandlegends.registry.MLBlocks;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class StoneSanctumRecipeCategory implements IRecipeCategory<StoneSanctumRecipe> {

    /**
     * JEI matches recipes to this category by this type, built from namespace mythsandlegends and
     * path stone_sanctum with StoneSanctumRecipe as its recipe class.
     */
    public static final RecipeType<StoneSanctumRecipe> TYPE =
            RecipeType.create("mythsandlegends", "stone_sanctum", StoneSanctumRecipe.class);

    private static final int BACKGROUND_WIDTH = 176;
    private static final int BACKGROUND_HEIGHT = 80;

    private final IDrawable background;
    private final IDrawable icon;

    public StoneSanctumRecipeCategory(IGuiHelper guiHelper) {
        this.background = guiHelper.createDrawable(
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/container/stone_sanctum.png"),
                0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT
        );
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(MLBlocks.STONE_SANCTUM_TABLE.get()));
    }

    @Override
    public RecipeType<StoneSanctumRecipe> getRecipeType() { return TYPE; }

    @Override
    public Component getTitle() {
        return Component.translatable("block.mythsandlegends.stone_sanctum_table");
    }

    @Override
    public IDrawable getBackground() { return background; }

    @Override
    public IDrawable getIcon() { return icon; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, StoneSanctumRecipe recipe, IFocusGroup focuses) {
        // Fuel
        builder.addSlot(RecipeIngredientRole.INPUT, 51, 15)
                .addItemStack(recipe.getFuel());

        // Inputs (plates positions)
        NonNullList<ItemStack> inputs = recipe.getInputs();
        // Pixel offsets for the input plates, in input order: the first input goes to (23, 29),
        // the second to (79, 29), and so on through the fifth at (74, 49).
        int[][] ingredientPositions = {
                {23, 29}, {79, 29}, {28, 49}, {51, 56}, {74, 49}
        };
        // Stops at whichever list runs out first. A recipe with three inputs fills only the first
        // three positions, and any inputs after the fifth get no slot and are not drawn.
        for (int i = 0; i < inputs.size() && i < ingredientPositions.length; i++) {
            builder.addSlot(RecipeIngredientRole.INPUT, ingredientPositions[i][0], ingredientPositions[i][1])
                    .addItemStack(inputs.get(i));
        }

        // Output
        builder.addSlot(RecipeIngredientRole.OUTPUT, 143, 39)
                .addItemStack(recipe.getOutput());
    }
}
