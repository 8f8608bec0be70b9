/*
 * Cancels the join-level event for imps while the DISABLE_IMP config flag is on, keeping them from
 * being added; the game-bus subscriber sees every joining entity and drops non-living ones first.
 */
package com.jalvenor.mythsandlegends.client.config;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "mythsandlegends", bus = EventBusSubscriber.Bus.GAME)
public class DisableEntityEvent {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {

        Entity entity = event.getEntity();

        if (!(entity instanceof LivingEntity)) return;

        if (Config.DISABLE_IMP.get()
                && entity.getClass().equals(ImpEntity.class)) {
            event.setCanceled(true);
        }
    }
}
