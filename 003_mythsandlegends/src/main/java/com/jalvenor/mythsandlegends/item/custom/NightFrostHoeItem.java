/*
 * Implements a hoe that differs from its parent only in its tooltip: holding Shift shows three
 * detailed lines, otherwise a single more-info prompt appears.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.item.MLHoe;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

public class NightFrostHoeItem extends MLHoe {
    public NightFrostHoeItem(Tier pTier, Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if(Screen.hasShiftDown())
        {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_hoe_tooltip"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_hoe_tooltip1"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_hoe_tooltip2"));
        }
        else {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }
        // Called last so that the parent's lines appear below this item's own lines.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

}
