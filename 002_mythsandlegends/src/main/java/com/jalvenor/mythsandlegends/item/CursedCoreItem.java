/*
 * Defines an item that adds one line from the cursed_core tooltip key to its hover text and
 * returns true from m_5812_ for every stack.
 */
package com.jalvenor.mythsandlegends.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CursedCoreItem extends Item {

    public CursedCoreItem(Properties properties) {
        super(properties);
    }

    // Below override is for tooltip text
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // Appending here before calling super puts this line ahead of anything the base class
        // adds; the stack, level and flag are not consulted.
        tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.cursed_core"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    // Always rendered with the enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
