/*
 * Offers relic items two damage-event hooks, both empty by default, so an item overrides only the
 * one it needs; the incoming-damage hook also gets the player and the stack.
 */
package com.jalvenor.mythsandlegends.item.custom.curio;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public interface IRelicItem {
    default void onIncomingDamage(LivingIncomingDamageEvent event, Player player, ItemStack stack) {
    }

    default void onLivingDamage(LivingDamageEvent.Post event) {
    }
}
