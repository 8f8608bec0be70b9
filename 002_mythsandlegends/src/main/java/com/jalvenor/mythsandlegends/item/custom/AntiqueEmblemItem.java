/*
 * A relic whose only behavior is to adjust the incoming damage events handed to it along with the
 * player and the emblem stack.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.api.util.MLRelicHelper;
import com.jalvenor.mythsandlegends.item.custom.curio.IRelicItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class AntiqueEmblemItem extends Item implements IRelicItem {
    public AntiqueEmblemItem(Properties properties) {
        super(properties);
    }

    /** Worn, it takes a quarter off the damage of nether mobs, nether variants and possessed armours. */
    @Override
    public void onIncomingDamage(LivingIncomingDamageEvent event, Player player, ItemStack stack) {
        if (MLRelicHelper.isFromRelicFoe(event.getSource())) {
            // The damage is multiplied rather than reduced by a fixed amount: 8 becomes 6 and 2
            // becomes 1.5.
            event.setAmount(event.getAmount() * 0.75f);
        }
    }
}
