/*
 * Item whose only custom behaviour is a single fixed tooltip line.
 */
package com.jalvenor.mythsandlegends.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PossessedArmorFragmentItem extends Item {
    public PossessedArmorFragmentItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // This line is placed before the super call, so it precedes the parent's lines, and it is
        // added the same way for every stack, level (even null) and tooltip flag.
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.possessed_armor_fragment"));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
