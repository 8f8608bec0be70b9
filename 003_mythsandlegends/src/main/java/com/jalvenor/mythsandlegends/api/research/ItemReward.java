/*
 * Gives a copy of the configured stack resized to count, so the stored stack stays unchanged; if
 * the inventory is full, the copy is dropped at the player.
 */
package com.jalvenor.mythsandlegends.api.research;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Reward that gives a specific item.
 */
public record ItemReward(ItemStack stack, int count) implements Reward {
    @Override public void grant(ServerPlayer p, ResearchDefinition d) {
        ItemStack copy = stack.copy();
        copy.setCount(count);
        if (!p.addItem(copy)) p.drop(copy, false);
    }
}
