/*
 * Gives enchanted books as a research reward. It looks up the enchantment in the player's world
 * registry, builds a stack of count books enchanted at level, and gives them to the player.
 */
package com.jalvenor.mythsandlegends.api.research;

import com.jalvenor.mythsandlegends.MythsAndLegends;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Reward that gives an enchanted book at the specified level.
 */
public record EnchantedBookReward(ResourceLocation enchantment,
        int level, int count) implements Reward {
    @Override public void grant(ServerPlayer p, ResearchDefinition d) {
        var reg = p.level().registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT);
        var holder = reg.getHolder(ResourceKey.create(Registries.ENCHANTMENT,
                enchantment)).orElse(null);
        // An unknown enchantment id only logs a warning, and nothing is given.
        if (holder == null) {
            MythsAndLegends.LOGGER.warn("Unknown enchantment reward: {}", enchantment);
            return;
        }
        ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK, count);
        stack.enchant(holder, level);
        // If the inventory cannot take the stack, it is dropped at the player instead.
        if (!p.addItem(stack)) p.drop(stack, false);
    }
}
