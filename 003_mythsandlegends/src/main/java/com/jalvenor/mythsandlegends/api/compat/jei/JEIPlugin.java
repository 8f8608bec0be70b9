/*
 * Hooks the mod into JEI by registering two recipe categories, Stone Sanctum and Research, and
 * filling them with displayable entries. The Stone Sanctum category gets one fixed recipe built
 * from registered items, while the Research category receives every loaded ResearchDefinition
 * directly as its recipe objects. The Stone Sanctum table block and a click area on its screen
 * both lead to the Stone Sanctum category.
 */
package com.jalvenor.mythsandlegends.api.compat.jei;

import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.client.gui.screen.StoneSanctumScreen;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.Comparator;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class JEIPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // JEI identifies the plugin by this id.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new StoneSanctumRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
        registration.addRecipeCategories(new ResearchRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The displayed recipe combines a cursed core and five gargoyle parts into a gargoyle
        // effigy. Only JEI's view comes from this list.
        StoneSanctumRecipe recipe = new StoneSanctumRecipe(
                new ItemStack(MLItems.CURSED_CORE.get()),
                List.of(
                        new ItemStack(MLItems.GARGOYLE_HEAD.get()),
                        new ItemStack(MLItems.GARGOYLE_TORSO.get()),
                        new ItemStack(MLItems.GARGOYLE_ARM.get()),
                        new ItemStack(MLItems.GARGOYLE_LEG.get()),
                        new ItemStack(MLItems.GARGOYLE_WING.get())
                ),
                new ItemStack(MLItems.GARGOYLE_EFFIGY.get())
        );

        registration.addRecipes(StoneSanctumRecipeCategory.TYPE, List.of(recipe));

        // Research recipes, sorted by rank and name
        registration.addRecipes(ResearchRecipeCategory.TYPE, ResearchManager.getAll()
                .stream().sorted(Comparator
                                .comparingInt(ResearchDefinition::requiredRank)
                                .thenComparing(ResearchDefinition::name))
                .toList());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Shows the Stone Sanctum table as the block used for Stone Sanctum recipes.
        registration.addRecipeCatalyst(
                new ItemStack(MLBlocks.STONE_SANCTUM_TABLE.get()),
                StoneSanctumRecipeCategory.TYPE
        );
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // A 30 by 20 area at (100, 30) on the Stone Sanctum screen opens the Stone Sanctum
        // category when clicked.
        registration.addRecipeClickArea(
                StoneSanctumScreen.class, 100, 30, 30, 20,
                StoneSanctumRecipeCategory.TYPE
        );
    }
}
