/*
 * Generates the mod's recipe data by passing one FinishedRecipe consumer through grouped helpers
 * for armor, tools and other items, then adding two cooking recipes, five smithing transforms and
 * a storage block pair. Each helper configures a vanilla recipe builder, attaches unlock criteria
 * named from registry paths, and hands the finished recipe to that consumer. No state is kept
 * between calls, so the helpers can run in any order.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class MLRecipeProvider extends RecipeProvider {
    public MLRecipeProvider(PackOutput pOutput) {
        super(pOutput);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {

        armorRecipe(pWriter);
        toolRecipes(pWriter);
        itemRecipes(pWriter);
        // Both cooking recipes take the "blasting" branch of cookingRecipe; the last two arguments
        // are the criterion name and the item its unlock trigger is built from, here the same item
        // that is cooked.
        cookingRecipe(pWriter, "blasting", MLItems.BOUND_SOUL_INGOT.get(),
                Ingredient.m_43929_(MLItems.POSSESSED_ARMOR_FRAGMENT.get()),
                1.0F, 110, "has_fragment", MLItems.POSSESSED_ARMOR_FRAGMENT.get());

        cookingRecipe(pWriter, "blasting", MLItems.ETHEREAL_FLAME.get(),
                Ingredient.m_43929_(Items.f_42779_),
                1.0F, 150, "has_lantern", Items.f_42779_);



        // Four vanilla items and the stony shield are each turned into an Infernum result with the
        // same template and addition; the five results differ, so their ids, built from the result
        // paths, do not clash.
        smithingUpgradeRecipe(pWriter,
                MLItems.INFERNUM_SMITHING_TEMPLATE.get(),
                Items.f_42480_,
                MLItems.INFERNUM_INGOT.get(),
                MLItems.INFERNUM_WARPLATE_HELMET.get());
        smithingUpgradeRecipe(pWriter,
                MLItems.INFERNUM_SMITHING_TEMPLATE.get(),
                Items.f_42481_,
                MLItems.INFERNUM_INGOT.get(),
                MLItems.INFERNUM_WARPLATE_CHESTPLATE.get());
        smithingUpgradeRecipe(pWriter,
                MLItems.INFERNUM_SMITHING_TEMPLATE.get(),
                Items.f_42482_,
                MLItems.INFERNUM_INGOT.get(),
                MLItems.INFERNUM_WARPLATE_LEGGINGS.get());
        smithingUpgradeRecipe(pWriter,
                MLItems.INFERNUM_SMITHING_TEMPLATE.get(),
                Items.f_42483_,
                MLItems.INFERNUM_INGOT.get(),
                MLItems.INFERNUM_WARPLATE_BOOTS.get());
        // The base here is STONY_SHIELD, which toolRecipes also makes craftable, so the shield can
        // be crafted and then upgraded.
        smithingUpgradeRecipe(pWriter,
                MLItems.INFERNUM_SMITHING_TEMPLATE.get(),
                MLItems.STONY_SHIELD.get(),
                MLItems.INFERNUM_INGOT.get(),
                MLItems.MALEDICTUM_SHIELD.get());
        // Adds both the 3x3 packing recipe and the one-block unpacking recipe for the Infernum
        // ingot.
        storageBlockRecipe(pWriter, MLItems.INFERNUM_INGOT.get(), MLItems.INFERNUM_BLOCK.get());
    }

    /**
     * Adds a smithing transform recipe, unlocked by the addition item and saved under the result's path.
     *
     * @param pWriter                  output consumer
     * @param pTemplate                the upgrade template
     * @param pBase                    the ingredient to upgrade
     * @param pAddition                the ingredient to require
     * @param pResult                  result item to be outputted
     */
    private void smithingUpgradeRecipe(Consumer<FinishedRecipe> pWriter, Item pTemplate, Item pBase, Item pAddition, Item pResult) {
        // Every transform is filed under RecipeCategory.COMBAT whatever the result; the criterion
        // name is "has_item." plus the addition's path, and the id is the result's path under the
        // "mythsandlegends" namespace.
        SmithingTransformRecipeBuilder.m_266555_(Ingredient.m_43929_(pTemplate), Ingredient.m_43929_(pBase), Ingredient.m_43929_(pAddition), RecipeCategory.COMBAT, pResult).m_266439_("has_item." + ForgeRegistries.ITEMS.getKey(pAddition).m_135815_(), m_125977_(pAddition)).m_266260_(pWriter, "mythsandlegends:" + ForgeRegistries.ITEMS.getKey(pResult).m_135815_());
    }

    private void armorRecipe(Consumer<FinishedRecipe> pRecipeOutput) {
        // Each Ironshade/Soulpiercer pair shares a layout, with Soulpiercer swapping some ingot
        // slots for Items.f_41934_. Example: the helmet rows "BAB","B B" take four ingots and one
        // cursed core.
        shapedRecipe(pRecipeOutput, MLItems.IRONSHADE_HELMET.get(), RecipeCategory.COMBAT, new String[]{"BAB", "B B"}, Map.of('A', MLItems.CURSED_CORE.get(), 'B', MLItems.BOUND_SOUL_INGOT.get()), List.of(MLItems.CURSED_CORE.get()), 1);
        shapedRecipe(pRecipeOutput, MLItems.SOULPIERCER_HELMET.get(), RecipeCategory.COMBAT, new String[]{"BAB", "C C"}, Map.of('A', MLItems.CURSED_CORE.get(), 'B', MLItems.BOUND_SOUL_INGOT.get(), 'C', Items.f_41934_), List.of(MLItems.CURSED_CORE.get()), 1);

        // Rows "B B","BAB","BBB" count 2+2+3 = 7 ingots around one core.
        shapedRecipe(pRecipeOutput, MLItems.IRONSHADE_CHESTPLATE.get(), RecipeCategory.COMBAT, new String[]{"B B", "BAB", "BBB"}, Map.of('A', MLItems.CURSED_CORE.get(), 'B', MLItems.BOUND_SOUL_INGOT.get()), List.of(MLItems.CURSED_CORE.get()), 1);
        shapedRecipe(pRecipeOutput, MLItems.SOULPIERCER_CHESTPLATE.get(), RecipeCategory.COMBAT, new String[]{"C C", "BAB", "BBB"}, Map.of('A', MLItems.CURSED_CORE.get(), 'B', MLItems.BOUND_SOUL_INGOT.get(), 'C', Items.f_41934_), List.of(MLItems.CURSED_CORE.get()), 1);

        // Rows "BAB","B B","B B" use six ingots and one core.
        shapedRecipe(pRecipeOutput, MLItems.IRONSHADE_LEGGINGS.get(), RecipeCategory.COMBAT, new String[]{"BAB", "B B", "B B"}, Map.of('A', MLItems.CURSED_CORE.get(), 'B', MLItems.BOUND_SOUL_INGOT.get()), List.of(MLItems.CURSED_CORE.get()), 1);
        shapedRecipe(pRecipeOutput, MLItems.SOULPIERCER_LEGGINGS.get(), RecipeCategory.COMBAT, new String[]{"BAB", "B B", "C C"}, Map.of('A', MLItems.CURSED_CORE.get(), 'B', MLItems.BOUND_SOUL_INGOT.get(), 'C', Items.f_41934_), List.of(MLItems.CURSED_CORE.get()), 1);

        // Boots need no core, so the ingot itself is the unlock item.
        shapedRecipe(pRecipeOutput, MLItems.IRONSHADE_BOOTS.get(), RecipeCategory.COMBAT, new String[]{"A A", "A A"}, Map.of('A', MLItems.BOUND_SOUL_INGOT.get()), List.of(MLItems.BOUND_SOUL_INGOT.get()), 1);
        shapedRecipe(pRecipeOutput, MLItems.SOULPIERCER_BOOTS.get(), RecipeCategory.COMBAT, new String[]{"B B", "A A"}, Map.of('A', MLItems.BOUND_SOUL_INGOT.get(), 'B', Items.f_41934_), List.of(MLItems.BOUND_SOUL_INGOT.get()), 1);
    }

    private void toolRecipes(Consumer<FinishedRecipe> pRecipeOutput) {
        // The axe is filed under TOOLS; the shield and fist below are COMBAT, and all three unlock
        // on any of their listed materials.
        shapedRecipe(pRecipeOutput, MLItems.GARGOYLE_AXE.get(), RecipeCategory.TOOLS, new String[]{"AA ", "AB ", " B "}, Map.of('A', MLItems.GARGOYLE_SHARD.get(), 'B', MLItems.GARGOYLE_FRAGMENT.get()), List.of(MLItems.GARGOYLE_SHARD.get(), MLItems.GARGOYLE_FRAGMENT.get()), 1);
        shapedRecipe(pRecipeOutput, MLItems.STONY_SHIELD.get(), RecipeCategory.COMBAT, new String[]{"ABA", "AAA", " A "}, Map.of('A', MLItems.GARGOYLE_FRAGMENT.get(), 'B', MLItems.GARGOYLE_SHARD.get()), List.of(MLItems.GARGOYLE_SHARD.get(), MLItems.GARGOYLE_FRAGMENT.get()), 1);
        shapedRecipe(pRecipeOutput, MLItems.MOLTEN_FIST.get(), RecipeCategory.COMBAT, new String[]{" BB", "BCS", "SSS"}, Map.of('B', MLItems.SCORCHED_BONE.get(), 'C', MLItems.CORE_OF_ABADDON.get(), 'S', MLItems.SCORCHED_SKIN.get()), List.of(MLItems.SCORCHED_BONE.get(), MLItems.CORE_OF_ABADDON.get(), MLItems.SCORCHED_SKIN.get()), 1);
    }

    private void itemRecipes(Consumer<FinishedRecipe> pRecipeOutput) {
        // The altar is a block, so its item form is passed as the result.
        shapedRecipe(pRecipeOutput, MLBlocks.ALTAR_OF_THE_DEAD.get().m_5456_(), RecipeCategory.MISC, new String[]{"DBB", "ACA", "CCC"}, Map.of('D', Items.f_42678_, 'B', Items.f_151082_, 'A', Items.f_41945_, 'C', Items.f_151024_), List.of(Items.f_42678_), 1);
        // The template is both an ingredient and the output with count 2. Rows "ABA","ACA","AAA"
        // take one template, one ingot and 7 of Items.f_42415_, so each craft yields one more
        // template than it uses.
        shapedRecipe(pRecipeOutput, MLItems.INFERNUM_SMITHING_TEMPLATE.get(), RecipeCategory.MISC, new String[]{"ABA", "ACA", "AAA"}, Map.of('A', Items.f_42415_, 'B', MLItems.INFERNUM_SMITHING_TEMPLATE.get(), 'C', MLItems.INFERNUM_INGOT.get()), List.of(MLItems.INFERNUM_SMITHING_TEMPLATE.get()), 2);
        shapedRecipe(pRecipeOutput, MLItems.SOULBINDER_AMULET.get(), RecipeCategory.MISC, new String[]{"BAB", "BCB", "BBB"}, Map.of('A', Items.f_42417_, 'B', Items.f_42587_, 'C', MLItems.ETHEREAL_FLAME.get()), List.of(Items.f_42417_, Items.f_42587_, MLItems.ETHEREAL_FLAME.get()), 1);
        // The unlock list differs from the ingredients: it names POSSESSED_ARMOR_FRAGMENT, which
        // is not in the pattern.
        shapedRecipe(pRecipeOutput, MLItems.ANTIQUE_EMBLEM.get(), RecipeCategory.MISC, new String[]{" B ", "BCB", " B "}, Map.of('B', MLItems.BOUND_SOUL_INGOT.get(), 'C', MLItems.CURSED_CORE.get()), List.of(MLItems.POSSESSED_ARMOR_FRAGMENT.get(), MLItems.CURSED_CORE.get()), 1);
    }

    private void cookingRecipe(Consumer<FinishedRecipe> consumer, String type, ItemLike result, Ingredient ingredient, float exp, int cookingTime, String unlockKey, Item unlockItem) {
        // The type is lower-cased before matching, so "Blasting" and "blasting" choose the same
        // builder. Both branches pass RecipeCategory.MISC.
        SimpleCookingRecipeBuilder builder = switch (type.toLowerCase()) {
            case "smelting" -> SimpleCookingRecipeBuilder.m_246179_(
                    ingredient, RecipeCategory.MISC, result, exp, cookingTime);
            case "blasting" -> SimpleCookingRecipeBuilder.m_245681_(
                    ingredient, RecipeCategory.MISC, result, exp, cookingTime);
            // Any other type stops data generation with this exception instead of skipping the
            // recipe.
            default -> throw new IllegalArgumentException("Invalid cooking type: " + type);
        };

        // The recipe id is the result item's registry key, so two cooking recipes for the same
        // result would share an id.
        builder.m_126132_(unlockKey, m_125977_(unlockItem)).m_126140_(consumer, ForgeRegistries.ITEMS.getKey(result.m_5456_()));
    }

    private void shapedRecipe(Consumer<FinishedRecipe> pConsumer, Item pResult, RecipeCategory pCategory, String[] pPattern, Map<Character, Item> pKeys, List<Item> pUnlockItems, int pCount) {
        // pCount is the stack size of the output; every caller passes 1 except the smithing
        // template, which passes 2.
        ShapedRecipeBuilder builder = ShapedRecipeBuilder.m_246608_(pCategory, pResult, pCount);
        // 添加配方模式
        for (String line : pPattern) {
            // Rows are added in array order, so the first string is the top row of the grid.
            builder.m_126130_(line);
        }

        // 添加关键项
        for (Map.Entry<Character, Item> entry : pKeys.entrySet()) {
            // Map.of gives no iteration order, but each symbol is bound independently, so order
            // does not matter. Map.of also rejects a duplicate symbol when the map is built,
            // before this method runs.
            builder.m_126127_(entry.getKey(), entry.getValue());
        }

        for (Item unlockItem : pUnlockItems) {
            // The criterion name is the bare item path, without the "has_" prefix that
            // storageBlockRecipe uses. Each listed item adds its own criterion.
            String unlockKey = BuiltInRegistries.f_257033_.m_7981_(unlockItem).m_135815_();
            builder.m_126132_(unlockKey, m_125977_(unlockItem));
        }

        // 保存配方
        builder.m_176498_(pConsumer);
    }

    /**
     * The two recipes are inverses: nine ingots in the 3x3 "III" grid make one block, and one
     * block gives back nine ingots, so repeated packing and unpacking neither gains nor loses
     * material. Each recipe's criterion is "has_" plus the path of its own input item.
     */
    private void storageBlockRecipe(Consumer<FinishedRecipe> output, Item ingot, Item block) {
        // Create shaped crafting recipe for storage block
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, block)
                .m_126130_("III")
                .m_126130_("III")
                .m_126130_("III")
                .m_126127_('I', ingot)
                .m_126132_("has_" + BuiltInRegistries.f_257033_.m_7981_(ingot).m_135815_(), m_125977_(ingot))
                .m_176498_(output);

        // Create shapeless crafting recipe for unpacking
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ingot, 9)
                .m_126209_(block)
                .m_126132_("has_" + BuiltInRegistries.f_257033_.m_7981_(block).m_135815_(), m_125977_(block))
                .m_176498_(output);
    }
}
