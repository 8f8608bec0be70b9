/*
 * Defines an ingot item that only adds the shared under_development tooltip line on top of
 * whatever the base Item adds.
 */
package com.jalvenor.mythsandlegends.item.custom;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class InfernumIngotItem extends Item {

    public InfernumIngotItem(Properties properties) {
        super(properties);
    }

    // Below overrides are for tooltip text
    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Placed before super so this line comes first; it is added for every stack regardless of
        // level or flag.
        tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.under_development"));
        super.m_7373_(itemStack, level, tooltipComponents, tooltipFlag);
    }

}
