/*
 * Renders one research definition as a JEI recipe page: item slots for its ingredients and
 * rewards, plus drawn text for its name, rank, time, repeatability and counts. setRecipe places
 * ingredient slots on a row starting at (13, 71) and reward slots on a row starting at (13, 106),
 * each stepping 30 pixels. draw and its two helpers then paint count labels using the same
 * 30-pixel step, so slot layout and label layout must change together. Reward stacks for enchanted
 * books and potions are resolved against the client level's registries. Ids that do not resolve
 * leave a plain, unmodified stack.
 */
package com.jalvenor.mythsandlegends.api.compat.jei;

import com.jalvenor.mythsandlegends.api.research.EnchantedBookReward;
import com.jalvenor.mythsandlegends.api.research.IngredientDefinition;
import com.jalvenor.mythsandlegends.api.research.ItemReward;
import com.jalvenor.mythsandlegends.api.research.PotionReward;
import com.jalvenor.mythsandlegends.api.research.RecipeReward;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.Reward;
import com.jalvenor.mythsandlegends.item.custom.ResearchNotesItem;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.Nullable;

public class ResearchRecipeCategory implements IRecipeCategory<ResearchDefinition> {
    public static final RecipeType<ResearchDefinition> TYPE =
            RecipeType.create("mythsandlegends", "research_definition", ResearchDefinition.class);

    /**
     * This is the left margin for all drawn text labels.
     */
    private static final int X = 8;

    private final IDrawable background;
    private final IDrawable icon;

    public ResearchRecipeCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(MLItems.RESEARCH_NOTES.get()));
        // Uses the top-left 150 by 133 pixels of the research texture as the page background.
        this.background = guiHelper.createDrawable(
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/container/research.png"),
                0, 0, 150, 133
        );
    }

    @Override
    public RecipeType<ResearchDefinition> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.mythsandlegends.research");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return icon;
    }

    @Override
    public @Nullable IDrawable getBackground() {
        return background;
    }


    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ResearchDefinition recipe, IFocusGroup focuses) {
        // This is the top-left of the first ingredient slot. Each further ingredient moves 30
        // pixels right.
        int x = 13;
        int y = 71;

        // Ingredients
        for (IngredientDefinition ingredient : recipe.ingredients()) {
            // A slot is added and x advances even when the ingredient has neither item nor tag.
            // That keeps slot positions matched with drawIngredientText, which steps once per
            // ingredient.
            IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.INPUT, x, y);

            if (ingredient.item() != null) {
                slot.addItemStack(ingredient.createDisplayStack());
            } else if (ingredient.tag() != null) {
                TagKey<Item> tag = TagKey.create(Registries.ITEM, ingredient.tag());
                // An unknown tag leaves the slot empty. A known tag fills it with every member,
                // each set to the ingredient's count, and JEI cycles through them.
                BuiltInRegistries.ITEM.getTag(tag).ifPresent(holderSet -> {
                    List<ItemStack> stacks = holderSet.stream()
                            .map(holder -> {
                                ItemStack stack = new ItemStack(holder.value());
                                stack.setCount(ingredient.count());
                                return stack;
                            })
                            .toList();
                    slot.addItemStacks(stacks);
                });
            }

            x += 30;
        }

        // Rewards
        int outputX = 13;
        int outputY = 106;

        // However many RecipeRewards a definition has, they all collapse into one Research Notes
        // stack made for this research's id.
        boolean addedResearchNotes = false;

        for (Reward reward : recipe.rewards()) {
            ItemStack display = ItemStack.EMPTY;

            if (reward instanceof ItemReward itemReward) {
                display = itemReward.stack().copy();
            } else if (reward instanceof RecipeReward) {
                if (addedResearchNotes) continue; // only add one Research Notes
                display = ResearchNotesItem.create(recipe.id());
                addedResearchNotes = true;
            } else if (reward instanceof EnchantedBookReward bookReward) {
                display = new ItemStack(Items.ENCHANTED_BOOK, bookReward.count());

                // Apply enchantment
                Registry<Enchantment> registry = Minecraft.getInstance().level.registryAccess()
                        .registryOrThrow(Registries.ENCHANTMENT);
                Optional<Holder.Reference<Enchantment>> holder = registry.getHolder(
                        ResourceKey.create(Registries.ENCHANTMENT, bookReward.enchantment()));

                if (holder.isPresent()) {
                    display.enchant(holder.get(), bookReward.level());
                }
            } else if (reward instanceof PotionReward potionReward) {
                display = new ItemStack(potionReward.container().item(), potionReward.count());

                // A named potion takes priority. Custom effects are used only when no potion id is
                // set.
                if (potionReward.potionId() != null) {
                    // Potion from the registry
                    Registry<Potion> registry = Minecraft.getInstance().level.registryAccess()
                            .registryOrThrow(Registries.POTION);
                    Optional<Holder.Reference<Potion>> holder = registry.getHolder(
                            ResourceKey.create(Registries.POTION, potionReward.potionId()));

                    if (holder.isPresent()) {
                        display.set(DataComponents.POTION_CONTENTS, new PotionContents(holder.get()));
                    }
                } else {
                    // Custom potion effects
                    Registry<MobEffect> registry = Minecraft.getInstance().level.registryAccess()
                            .registryOrThrow(Registries.MOB_EFFECT);
                    List<MobEffectInstance> effects = new ArrayList<>();

                    // Effects whose id is not in the registry are skipped silently. The stack then
                    // gets a PotionContents with no base potion, no custom color and only the
                    // resolved effects.
                    for (PotionReward.CustomEffect effect : potionReward.customEffects()) {
                        registry.getHolder(ResourceKey.create(Registries.MOB_EFFECT, effect.effect()))
                                .ifPresent(holder -> effects.add(new MobEffectInstance(holder, effect.duration(), effect.amplifier())));
                    }

                    display.set(DataComponents.POTION_CONTENTS,
                            new PotionContents(Optional.empty(), Optional.empty(), effects));
                }
            }

            // Rewards that produced an empty stack get no slot and do not advance outputX. This
            // covers unhandled reward kinds, repeated RecipeRewards, and zero counts.
            if (!display.isEmpty()) {
                builder.addSlot(RecipeIngredientRole.OUTPUT, outputX, outputY)
                        .addItemStack(display);

                outputX += 30;
            }
        }
    }

    @Override
    public void draw(ResearchDefinition recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;

        // Name
        guiGraphics.drawString(font, "Title: " + recipe.name(), X, 10, 0x404040, false);

        // Rank
        guiGraphics.drawString(font,
                Component.literal("Rank: ").append(getRankName(recipe.requiredRank())),
                X, 23, 0x404040, false);

        // Research Time
        int totalSeconds = recipe.researchTime() / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        String time = minutes > 0
                ? String.format("%dm %02ds", minutes, seconds)
                : seconds + "s";

        guiGraphics.drawString(font, "Time: " + time, X, 36, 0x404040, false);


        // Repeatable
        guiGraphics.drawString(font, "Repeatable: " + (recipe.repeatable() ? "Yes" : "No"),
                X, 49, 0x404040, false);

        // Ingredients
        guiGraphics.drawString(font, "Ingredients:", X, 61, 0x404040, false);
        // Labels start at X + 15 = 23 and are drawn 1 pixel right and 10 pixels down of that
        // point. Each label lands on the lower part of the ingredient slot whose column starts at
        // 13.
        drawIngredientText(font, guiGraphics, X + 15, 75, recipe.ingredients());

        // Rewards
        guiGraphics.drawString(font, "Rewards:", X, 95, 0x404040, false);
        drawRewardText(font, guiGraphics, X + 15, 110, recipe.rewards());
    }

    /**
     * Maps ranks 1 through 5 to translated names. Any other rank throws while the page is drawn.
     */
    private Component getRankName(int rank) {
        return switch (rank) {
            case 1 -> Component.translatable("text.mythsandlegends.rank.novice");
            case 2 -> Component.translatable("text.mythsandlegends.rank.apprentice");
            case 3 -> Component.translatable("text.mythsandlegends.rank.scholar");
            case 4 -> Component.translatable("text.mythsandlegends.rank.sage");
            case 5 -> Component.translatable("text.mythsandlegends.rank.master");
            default -> throw new IllegalStateException("Unexpected value: " + rank);
        };
    }

    private void drawIngredientText(Font font, GuiGraphics guiGraphics, int x,
                                    int y, List<IngredientDefinition> ingredients) {
        for (IngredientDefinition ingredient : ingredients) {
            // Counts below 1 get no label, but x still advances so later labels stay over their
            // slots.
            if (ingredient.count() >= 1) {
                guiGraphics.drawString(font, String.valueOf(ingredient.count()),
                        x + 1, y + 10, 0xFF5555, true);
            }
            x += 30;
        }
    }

    /**
     * Uses the same 30-pixel step and the same one-Research-Notes rule as setRecipe. Changing
     * either in one method and not the other moves the green counts off their reward slots.
     */
    private void drawRewardText(Font font, GuiGraphics guiGraphics, int x, int y, List<Reward> rewards) {
        boolean drewResearchNotes = false;

        for (Reward reward : rewards) {
            // RecipeReward keeps this default, so the single Research Notes slot is labelled 1.
            int count = 1; // default for non-stackable rewards

            if (reward instanceof RecipeReward) {
                if (drewResearchNotes) continue; // skip already drawn Research Notes
                drewResearchNotes = true;
            } else if (reward instanceof ItemReward itemReward) {
                count = itemReward.count();
            } else if (reward instanceof EnchantedBookReward bookReward) {
                count = bookReward.count();
            } else if (reward instanceof PotionReward potionReward) {
                count = potionReward.count();
            }

            if (count >= 1) {
                guiGraphics.drawString(font, String.valueOf(count),
                        x + 1, y + 10, 0x00CC00, true);
            }

            x += 30;
        }
    }
}
