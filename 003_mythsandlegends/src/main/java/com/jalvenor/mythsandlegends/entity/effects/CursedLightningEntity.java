package com.jalvenor.mythsandlegends.entity.effects;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

/**
 * The Black Charro's lightning. Its callers make it visual only, so it strikes and burns nothing.
 */
public class CursedLightningEntity extends LightningBolt {
    public CursedLightningEntity(EntityType<? extends LightningBolt> entityType, Level level) {
        // All behaviour is LightningBolt's; only its entity type sets it apart.
        super(entityType, level);
    }
}
