/*
 * Shovel that gives subclasses onHeldTick, a per-tick hook for when a player has it selected, plus
 * an isServer helper. The hook is empty here.
 */
package com.jalvenor.mythsandlegends.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class MLShovel extends ShovelItem {

    public MLShovel(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int index, boolean selected) {
        super.inventoryTick(stack, level, entity, index, selected);
        // Non-player holders and unselected slots skip the hook. It fires on both client and
        // server, so subclasses can use isServer to split the work.
        if (selected && entity instanceof Player player) {
            onHeldTick(stack, level, player);
        }
    }

    protected void onHeldTick(ItemStack stack, Level level, Player player) {

    }

    protected boolean isServer(Level level) {
        return !level.isClientSide;
    }
}
