/*
 * Defines an item whose only custom behavior is adding the shared under_development tooltip line,
 * the same key the Infernum ingot item uses.
 */
package com.jalvenor.mythsandlegends.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class KarakondjulHornItem extends Item {
    public KarakondjulHornItem(Properties properties) {
        super(properties);
    }

    // Below overrides are for tooltip text
    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Added before the super call so it appears above any base lines; the result does not
        // depend on the stack or flag.
        tooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.under_development"));
        super.m_7373_(itemStack, level, tooltipComponents, tooltipFlag);
    }
}
