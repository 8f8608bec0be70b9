/*
 * Subscribed automatically to the Forge event bus for the mythsandlegends mod, this listens for
 * every living death. It acts only on petrified players, removing the effect and putting their
 * base movement speed and jump strength back to fixed values.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.registry.MLEffects;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventBusForgeEvents {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player && player.hasEffect(MLEffects.PETRIFIED.getHolder().get())) {
            player.removeEffect(MLEffects.PETRIFIED.getHolder().get());
            AttributeInstance movementSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED);
            AttributeInstance jumpStrength = player.getAttribute(Attributes.JUMP_STRENGTH);
            if (movementSpeed != null && jumpStrength != null) {
                // 0.1 and 0.42 are the game's player defaults, and whatever base values were set
                // before are overwritten.
                movementSpeed.setBaseValue(0.1);
                jumpStrength.setBaseValue(0.42);
            }
        }
    }
}
