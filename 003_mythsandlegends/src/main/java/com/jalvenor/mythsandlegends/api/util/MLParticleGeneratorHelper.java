/*
 * Particle effects for mod entities: dust from the block under an entity, rotating rings, ash
 * around the eyes, hearts, projectile trails, particles at a GeckoLib bone, a shockwave, and a
 * server-sent soul burst. Every method except soulBurst calls Level.addParticle, which draws
 * particles only on a client level. soulBurst uses ServerLevel.sendParticles and acts only on the
 * server. generateCircleParticles advances one static angle shared by all calls.
 */
package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.client.particle.ShockwaveParticleOptions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3d;

import software.bernie.geckolib.cache.object.GeoBone;

public class MLParticleGeneratorHelper {
    /**
     * Shared by every entity and every call, so all rings rotate together and each call advances
     * all of them.
     */
    private static double rotationAngle = 0;

    public static void generateEntitySpawnFromGroundParticles(Level pLevel, LivingEntity pEntity) {
        int particleCount = 30;
        BlockState blockState = pEntity.getBlockStateOn();
        // Blocks with an invisible render shape, such as air, have no texture to show, so no dust
        // is made.
        if (blockState.getRenderShape() != RenderShape.INVISIBLE) {
            for (int i = 0; i < particleCount; ++i) {
                // Thirty particles are scattered up to 0.7 blocks on X and Z at foot height.
                double x = pEntity.getX() + Mth.randomBetween(pEntity.getRandom(), -0.7f, 0.7f);
                double y = pEntity.getY();
                double z = pEntity.getZ() + Mth.randomBetween(pEntity.getRandom(), -0.7f, 0.7f);
                pLevel.addParticle(new BlockParticleOption(
                        ParticleTypes.BLOCK, blockState), x, y, z, 0.0, 0.0, 0.0);
            }
        }
    }

    public static void generateCircleParticles(LivingEntity pEntity, int pParticleCount, SimpleParticleType pType, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed, double radius, double rotationSpeed) {
        double centerX = pEntity.getX();
        // Three cases: custom Y with eye height uses the eye Y, custom Y without it uses the feet,
        // and otherwise the ring sits 0.1 below the feet.
        double centerY = isCustomYNeeded ? (isEyeHeight ? pEntity.getEyeY() : pEntity.getY()) : (pEntity.getY() - 0.1);
        double centerZ = pEntity.getZ();

        rotationAngle += rotationSpeed;

        for (int i = 0; i < pParticleCount; i++) {
            // Particles are evenly spaced; for example, a count of 8 places them 45° apart, all
            // shifted by the shared angle.
            double angle = 2 * Math.PI * i / pParticleCount + rotationAngle;

            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            double particleX = centerX + xOffset;
            double particleZ = centerZ + zOffset;

            pEntity.level().addParticle(pType, particleX, centerY, particleZ, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    public static void generatePetrifiedParticles(LivingEntity pEntity) {
        for (int i = 0; i < 20; i++) {
            double offsetX = pEntity.getRandom().nextDouble() - 0.5;
            // X and Z vary by ±0.5 and Y from -0.25 to 0.75 around eye height, so the ash clusters
            // around the head.
            double offsetY = pEntity.getRandom().nextDouble() - 0.25;
            double offsetZ = pEntity.getRandom().nextDouble() - 0.5;

            double x = pEntity.getX();
            double y = pEntity.getEyeY();
            double z = pEntity.getZ();

            pEntity.level().addParticle(ParticleTypes.ASH, x + offsetX, y + offsetY,
                    z + offsetZ, 0,
                    0, 0);
        }
    }

    public static void generateHealingParticles(Level pLevel, LivingEntity pEntity) {
        // Shows a single heart two blocks above the entity's feet.
        pLevel.addParticle(ParticleTypes.HEART, pEntity.getX(), pEntity.getY() + 2.0, pEntity.getZ(),
                0.5, 0.5, 0.5);
    }

    public static void generateProjectileTrail(Level pLevel, Entity pEntity, ParticleOptions pParticle) {
        int particleCount = 1;

        // One particle at one point, jittered by -0.5 to 0.5 on each axis from the entity's
        // position.
        double centerX = pEntity.getX() + pEntity.level().getRandom().nextDouble() - 0.5;
        double centerY = pEntity.getY() + pEntity.level().getRandom().nextDouble() - 0.5;
        double centerZ = pEntity.getZ() + pEntity.level().getRandom().nextDouble() - 0.5;
        for (int i = 0; i < particleCount; i++) {
            pLevel.addParticle(pParticle, centerX, centerY, centerZ,
                    0, 0, 0);
        }
    }

    public static void addParticlesToBone(LivingEntity pEntity, GeoBone pBone, ParticleOptions pParticle,
                                          double xSpeed, double ySpeed, double zSpeed) {
        // Uses the bone's world-space position, so the particle appears at the bone rather than at
        // the entity's origin.
        Vector3d bonePos = pBone.getWorldPosition();

        pEntity.getCommandSenderWorld().addParticle(pParticle, bonePos.x(), bonePos.y(), bonePos.z(),
                xSpeed, ySpeed, zSpeed);
    }

    public static void generateImpactParticles(Level pLevel, BlockPos pPos, float radius) {
        // Centred over the block and 1.5 above its base. The radius travels inside the particle
        // options.
        pLevel.addParticle(new ShockwaveParticleOptions(radius),
                pPos.getX() + 0.5, pPos.getY() + 1.5, pPos.getZ() + 0.5,
                0.0, 0, 0);
    }

    public static void soulBurst(Entity entity) {
        if (entity.level() instanceof ServerLevel serverLevel) {
            // Sends 20 soul particles at the entity's mid-height, spread 0.4 on each axis, with
            // speed 0.02.
            serverLevel.sendParticles(ParticleTypes.SOUL, entity.getX(),
                    entity.getY() + entity.getBbHeight() * 0.5, entity.getZ(), 20, 0.4, 0.4, 0.4, 0.02D);
        }
    }
}
