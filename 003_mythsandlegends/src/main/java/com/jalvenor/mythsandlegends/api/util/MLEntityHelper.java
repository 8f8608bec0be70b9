/*
 * Static combat and orientation helpers for mod entities: area damage with knockback or with an
 * upward launch, a chance-based stun for bosses, turning to face a target, and GeckoLib head-bone
 * rotation. Both area methods collect living entities inside the attacker's bounding box inflated
 * by a radius, skip the attacker itself, and use horizontal direction only.
 */
package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.api.boss.IBoss;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.data.EntityModelData;

public class MLEntityHelper {
    public static void damageAndKnockbackNearbyEntities(MLEntity pEntity, float pDamage, double pKnockbackStrength, double pRadius) {
        // Inflating the attacker's hitbox by pRadius on every side makes a cube, not a sphere.
        List<LivingEntity> targets = pEntity.level().getEntitiesOfClass(LivingEntity.class, pEntity.getBoundingBox().inflate(pRadius, pRadius, pRadius));
        for (LivingEntity target : targets) {
            if (target == pEntity) {
                continue;
            }
            double deltaX = target.getX() - pEntity.getX();
            double deltaZ = target.getZ() - pEntity.getZ();
            double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

            // Damage is applied whatever hurt returns. The negated direction makes knockback push
            // the target away from the attacker.
            target.hurt(pEntity.level().damageSources().mobAttack(pEntity), pDamage);
            // A target at exactly the attacker's X and Z still takes damage but gets no knockback,
            // which avoids dividing by zero.
            if (distance != 0) {
                target.knockback(pKnockbackStrength, -deltaX / distance, -deltaZ / distance);
            }
        }
    }

    public static void damageAndLaunchNearbyEntities(MLEntity pEntity, float pDamage, double pUpwardForce, double pHorizontalForce, double pRadius) {
        List<LivingEntity> targets = pEntity.level().getEntitiesOfClass(LivingEntity.class, pEntity.getBoundingBox().inflate(pRadius, pRadius, pRadius));
        for (LivingEntity target : targets) {
            // Only targets standing on the ground can be launched.
            if (target == pEntity || !target.onGround()) {
                continue;
            }

            double dx = target.getX() - pEntity.getX();
            double dz = target.getZ() - pEntity.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Targets almost directly on top of the attacker are skipped entirely, including the
            // damage.
            if (dist < 0.001D) {
                continue;
            }

            DamageSource source = pEntity.level().damageSources().mobAttack(pEntity);
            boolean hit = target.hurt(source, pDamage);

            if (hit) {
                double resistance = target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
                // For example, knockback resistance 0.4 scales both forces by 0.6, and resistance
                // of 1 or more cancels them.
                double scale = Math.max(0.0D, 1.0D - resistance);
                Vec3 addedVelocity = new Vec3((dx / dist) * pHorizontalForce * scale, pUpwardForce * scale, (dz / dist) * pHorizontalForce * scale);
                target.setDeltaMovement(target.getDeltaMovement().add(addedVelocity));
                target.hasImpulse = true;
            }
        }
    }

    /**
     * This is universal method for stun application
     * @param pEntity entity to test stun
     * @param pSource damage source
     */
    public static void tryApplyStun(LivingEntity pEntity, DamageSource pSource) {
        // Entities that are not bosses are ignored. An already stunned boss is not rolled again,
        // so its stun timer is not restarted.
        if (pEntity instanceof IBoss boss) {
                if (boss.canBeStunned() && !boss.isStunned()) {
                    // nextDouble lies in [0, 1), so a stun chance of 0.25 stuns about one eligible
                    // hit in four, and a chance of 1 always stuns.
                    if (pEntity.getRandom().nextDouble() <= boss.getStunChance()) {
                        boss.setStunned(true);
                        boss.setStunTicks(boss.getBaseStunDuration());
                    }
                }
        }
    }

    /**
     * Поворот тела к цели
     */
    public static void applyBodyRot(LivingEntity pEntity, LivingEntity pTarget) {
        Vec3 mobPos = pEntity.position();
        Vec3 targetPos = pTarget.position();

        double distanceX = targetPos.x - mobPos.x;
        double distanceZ = targetPos.z - mobPos.z;

        // atan2 measures from +X, while yaw 0 faces +Z, hence the -90. A target straight along +Z
        // gives 90 - 90 = 0, and one along +X gives -90.
        float yaw = (float)(Math.atan2(distanceZ, distanceX) * (180.0 / Math.PI)) - 90.0F;

        // Body, head and facing are all set to the same yaw, so none of them lags behind the
        // others.
        pEntity.setYRot(yaw);
        pEntity.setYBodyRot(yaw);
        pEntity.setYHeadRot(yaw);
    }

    /**
     * Поворот головы через кости модели GeckoLib
     */
    public static void applyGeoHeadRotation(GeoBone head, AnimationState<?> animationState,
                                            @Nullable MLEntity amphibiousAnimatable) {
        // Does nothing if the bone is null or the animation state carries no entity model data.
        if (head != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData == null) return;

            // For an underwater amphibious entity, the pitch is applied around Y instead of X and
            // yaw is ignored. Angles are converted from degrees to radians.
            if (amphibiousAnimatable != null && amphibiousAnimatable.isUnderWater()) {
                // В воде поворачиваем кость по Y
                head.setRotY(entityData.headPitch() * ((float) Math.PI / 180F));
            } else {
                // На суше поворачиваем по X и Y
                head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
                head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
            }
        }
    }
}
