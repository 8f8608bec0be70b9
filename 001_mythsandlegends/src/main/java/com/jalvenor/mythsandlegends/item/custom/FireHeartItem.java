package com.jalvenor.mythsandlegends.item.custom;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FireHeartItem extends Item {

    //one counter per holder, touched only on the server thread, as a basic cooldown system
    private final Map<Entity, Integer> healCounters = new WeakHashMap<>();

    public FireHeartItem(Properties pProperties) {
        super(pProperties);
    }

    //this is called every tick the item is in the inventory
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Each holder has its own counter, advanced only on the server, so at most one heal happens
        // per 25 calls for that holder.
        if (pLevel.f_46443_) {
            return;
        }
        int healCounter = healCounters.getOrDefault(pEntity, 0) + 1;
        if (healCounter >= 25) {
            if (pEntity instanceof Player player) {
                //skip players that are already at full health
                if (player.m_21223_() != player.m_21233_()) {
                    //heals 0.5 health every 25 ticks
                    player.m_5634_(0.5f);
                }
            }
            // The reset sits outside the player check, so the cycle restarts even when nothing was
            // healed, e.g. for a non-player holder.
            healCounter = 0;
        }
        healCounters.put(pEntity, healCounter);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Both lines are added before super, so they come first in the tooltip.
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.fire_heart"));
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.fire_heart2"));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
