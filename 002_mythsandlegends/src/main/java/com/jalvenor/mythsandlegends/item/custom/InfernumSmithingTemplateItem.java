/*
 * Builds a fixed, smithing-template-style tooltip from components created once as static
 * constants. The lines run in this order: a gray upgrade title, a CommonComponents constant, the
 * applies-to heading with two blue entries, and the ingredients heading with one blue entry. The
 * method only appends these shared components in order, so every hover reuses the same heading and
 * entry instances.
 */
package com.jalvenor.mythsandlegends.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class InfernumSmithingTemplateItem extends Item {
    private static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    private static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;
    private static final Component INFERNUM_UPGRADE = Component.m_237115_("update.mythsandlegends.infernum_upgrade")
            .m_130940_(TITLE_FORMAT);
    /**
     * Both heading keys are built from the "item" string and a location in the default namespace,
     * so unlike the other constants they do not carry the mythsandlegends namespace.
     */
    private static final Component INGREDIENTS_TITLE = Component.m_237115_(Util.m_137492_(
            "item",
            ResourceLocation.withDefaultNamespace("smithing_template.ingredients")
    )).m_130940_(TITLE_FORMAT);
    private static final Component APPLIES_TO_TITLE = Component.m_237115_(Util.m_137492_(
            "item",
            ResourceLocation.withDefaultNamespace("smithing_template.applies_to")
    )).m_130940_(TITLE_FORMAT);
    private static final Component APPLIES_TO_ARMOR = Component.m_237115_("Netherite Armor").m_130940_(DESCRIPTION_FORMAT);
    private static final Component APPLIES_TO_SHIELD = Component.m_237115_("item.mythsandlegends.stony_shield").m_130940_(DESCRIPTION_FORMAT);
    private static final Component INGREDIENT = Component.m_237115_("item.mythsandlegends.infernum_ingot").m_130940_(DESCRIPTION_FORMAT);

    public InfernumSmithingTemplateItem(Properties properties) {
        super(properties);
    }

    // Below overrides are for tooltip text
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(INFERNUM_UPGRADE);
        pTooltipComponents.add(CommonComponents.f_237098_);
        pTooltipComponents.add(APPLIES_TO_TITLE);
        // Entry lines combine CommonComponents.m_264333_() with a blue constant, while the
        // headings are added bare, which sets entries apart from titles.
        pTooltipComponents.add(CommonComponents.m_264333_().m_7220_(APPLIES_TO_ARMOR));
        pTooltipComponents.add(CommonComponents.m_264333_().m_7220_(APPLIES_TO_SHIELD));
        pTooltipComponents.add(INGREDIENTS_TITLE);
        pTooltipComponents.add(CommonComponents.m_264333_().m_7220_(INGREDIENT));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
