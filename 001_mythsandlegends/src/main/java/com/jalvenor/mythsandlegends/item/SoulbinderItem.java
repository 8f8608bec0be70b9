/*
 * Amulet item built with fixed property settings and one extra tooltip line.
 */
package com.jalvenor.mythsandlegends.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SoulbinderItem extends Item {
    public SoulbinderItem(Properties pProperties) {
        // Every instance applies m_41487_(1) and m_41497_(Rarity.UNCOMMON) to the given properties
        // before they reach Item.
        super(pProperties.m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Added before the parent call, so it comes first among the tooltip lines for any stack,
        // level (even null) or flag.
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.soulbinder_amulet"));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
