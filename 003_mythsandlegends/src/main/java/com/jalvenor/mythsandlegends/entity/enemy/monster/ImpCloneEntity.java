/*
 * Defines a variant of the imp that reuses ImpEntity's behaviour but has its own GeckoLib model,
 * texture and animation files, its own base stats from createAttributes, and an experience reward
 * of 4.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ImpCloneEntity extends ImpEntity {

    public ImpCloneEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Assigned after super, so it overrides any reward ImpEntity's constructor sets.
        this.xpReward = 4;
    }

    // Model, texture and animation definition overrides

    @Override
    public ResourceLocation getModelResource() {
        // Each resource path is resolved in the mythsandlegends namespace, and a matching file
        // must exist under the mod's assets for the clone to render and animate.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/imp_clone.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp_clone.png");
    }

    @Override
    public ResourceLocation getAnimationResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/imp_clone.animation.json");
    }

    /**
     * A separate attribute set from ImpEntity's; only health, damage, flying speed and follow
     * range are given values beyond the monster defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.IMP_CLONE_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.IMP_CLONE_DAMAGE)
                .add(Attributes.FLYING_SPEED, DefaultMobAttributes.IMP_CLONE_FLYING_SPEED)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.IMP_CLONE_FOLLOW_RANGE);
    }
}
