/*
 * Defines a pathfinding mob whose attributes all come from the shade jelly values in
 * DefaultMobAttributes. It holds a GeckoLib cache for rendering but registers no animation
 * controllers and, in this class, no goals of its own.
 */
package com.jalvenor.mythsandlegends.entity.enemy.animal;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The shade jelly, formerly the Ignis Nexus (its model still loads the ignis_nexus files). The
 * Warborn Aegis keeps the ids of its nexuses and is shielded while any of them is alive.
 */
public class ShadeJellyEntity extends PathfinderMob implements GeoEntity {
    /**
     * Made once per instance and handed back by getAnimatableInstanceCache, as GeckoLib expects.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public ShadeJellyEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob attributes and adds the config values; FLYING_SPEED is set
        // although this class adds no flying movement of its own.
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.SHADE_JELLY_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.SHADE_JELLY_MOVEMENT_SPEED)
                .add(Attributes.FLYING_SPEED, DefaultMobAttributes.SHADE_JELLY_FLYING_SPEED)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.SHADE_JELLY_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.SHADE_JELLY_FOLLOW_RANGE);
    }

    /**
     * Left empty, so this class drives no animations for the jelly.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
