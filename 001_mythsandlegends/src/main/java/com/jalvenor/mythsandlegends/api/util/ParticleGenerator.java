/*
 * Spawns particle effects around an entity, a projectile or a block position by calling
 * addParticle on a level, each method with its own layout: a random scatter, an even ring or a
 * single-point burst. Several methods choose height with the same two flags: isCustomYNeeded
 * chooses between the base Y and a raised height, and isEyeHeight chooses which raised height. The
 * entity ring and the altar ring both advance one static rotationAngle, so each call to either one
 * turns the next ring drawn by both.
 */
package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class ParticleGenerator {

    /**
     * Spawns three coloured dust particles at random spots in a 1x1 square centred on the entity,
     * all at the same height; pAmount is passed as the dust scale, not as a count.
     */
    public static void generateDustParticles(Entity pEntity, float pRed, float pGreen, float pBlue,
                                            float pAmount, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed) {

        Vector3f color = new Vector3f(pRed, pGreen, pBlue);
        DustParticleOptions particles = new DustParticleOptions(color, pAmount);

        // Uses feet Y when isCustomYNeeded is false; otherwise eye Y, or the top of the bounding
        // box (feet plus height) when isEyeHeight is false.
        double y = isCustomYNeeded ? (isEyeHeight ? pEntity.getEyeY() : pEntity.getY() + pEntity.getBbHeight()) : pEntity.getY();

        for (int i = 0; i < 3; i++) {
            double x = pEntity.getX() + (pEntity.getRandom().nextDouble() - 0.5) * 1.0;
            double z = pEntity.getZ() + (pEntity.getRandom().nextDouble() - 0.5) * 1.0;
            pEntity.level().addParticle(particles, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * Uses the same height rule as the dust helper, but places each of pParticleCount particles on
     * the +X side of the entity.
     */
    public static void generateParticles(Entity pEntity, int pParticleCount, SimpleParticleType pType,
                                          boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed) {
        double y = isCustomYNeeded ? (isEyeHeight ? pEntity.getEyeY() : pEntity.getY() + pEntity.getBbHeight()) : pEntity.getY();

        for (int i = 0; i < pParticleCount; i++) {
            // Radius falls in 0.75 to 1.25, and with the angle fixed at zero offsetX equals radius
            // while offsetZ is zero, so radius 1.1 puts a particle 1.1 blocks along +X with no Z
            // shift.
            double radius = 1.0 + (pEntity.getRandom().nextDouble() - 0.5) * 0.5;
            double offsetX = radius * Math.cos(0.0);
            double offsetZ = radius * Math.sin(0.0);

            double x = pEntity.getX() + offsetX;
            double z = pEntity.getZ() + offsetZ;

            pEntity.level().addParticle(pType, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * Holds a rotation in radians that is never reset and grows by the step of every ring call;
     * cos and sin take it as it is.
     */
    private static double rotationAngle = 0.0;

    /**
     * Spaces pParticleCount particles evenly on a horizontal circle of the given radius around the
     * entity, turned by the shared angle; a count of zero spawns nothing because the division only
     * happens inside the loop.
     */
    public static void generateCircleParticles(Entity pEntity, int pParticleCount, SimpleParticleType pType,
                                          boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed,
                                          double radius, double rotationSpeed) {

        double centerX = pEntity.getX();
        // Here the raised non-eye case uses feet Y, and the default case sits 0.1 below the feet.
        double centerY = isCustomYNeeded ? (isEyeHeight ? pEntity.getEyeY() : pEntity.getY()) : (pEntity.getY() - 0.1);
        double centerZ = pEntity.getZ();

        // Advanced before the loop, so this call's ring is already turned by rotationSpeed.
        rotationAngle += rotationSpeed;

        for (int i = 0; i < pParticleCount; i++) {
            // With 4 particles and rotationAngle 0.5, the angles are 0.5, 0.5+π/2, 0.5+π and
            // 0.5+3π/2, a quarter turn apart.
            double angle = 2 * Math.PI * i / pParticleCount + rotationAngle;
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            double particleX = centerX + xOffset;
            double particleZ = centerZ + zOffset;

            pEntity.level().addParticle(pType, particleX, centerY, particleZ, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * Spawns 100 motionless soul particles within ±1 of the entity in X and Z, and from the feet
     * up to one block higher.
     */
    public static void generateCorruptionExplosionParticles(LivingEntity pEntity) {
        for (int i = 0; i < 100; i++) {
            double offsetX = (pEntity.getRandom().nextDouble() - 0.5) * 2.0;
            double offsetY = pEntity.getRandom().nextDouble();
            double offsetZ = (pEntity.getRandom().nextDouble() - 0.5) * 2.0;
            double x = pEntity.getX();
            double y = pEntity.getY();
            double z = pEntity.getZ();
            pEntity.level().addParticle(ParticleTypes.SOUL, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);
        }
    }

    /**
     * Spawns 20 motionless ash particles within ±0.5 horizontally, from 0.25 below eye height to
     * 0.75 above it.
     */
    public static void generatePetrifiedParticles(LivingEntity pEntity) {
        for (int i = 0; i < 20; i++) {
            double offsetX = (pEntity.getRandom().nextDouble() - 0.5);
            double offsetY = (pEntity.getRandom().nextDouble() - 0.25);
            double offsetZ = (pEntity.getRandom().nextDouble() - 0.5);
            double x = pEntity.getX();
            double y = pEntity.getEyeY();
            double z = pEntity.getZ();
            pEntity.level().addParticle(ParticleTypes.ASH, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);
        }
    }

    public static void generateShockwaveParticles(Level level, LivingEntity pEntity, double pRadius) {
        // Read once, so every particle shows the block under the entity's feet.
        BlockState block = level.getBlockState(pEntity.blockPosition().below());
        for (int i = 0; i < 100; i++) {
            // Takes 100 even steps of 2π/100; sin drives X and cos drives Z, so i = 0 sits pRadius
            // along +Z.
            float angle = (float) (2.0 * Math.PI * i / 100.0);
            double x = pEntity.getX() + pRadius * Mth.sin(angle);
            double y = pEntity.getY() + 0.2;
            double z = pEntity.getZ() + pRadius * Mth.cos(angle);
            // Scales a Gaussian by 0.2, so most particles drift gently while a few rise or fall
            // faster.
            double ySpeed = level.getRandom().nextGaussian() * 0.2;
            level.addParticle(new BlockParticleOption(ParticleTypes.BLOCK, block), x, y, z, 0.0, ySpeed, 0.0);
        }
    }

    /**
     * Picks one random point within ±0.5 of the projectile on each axis, then stacks all 15 skull
     * particles there with no velocity.
     */
    public static void generateUmbralDoomOrbTrail(Level pLevel, int growTimer, Projectile pProjectile) {
        int particleCount = 15;
        double centerX = pProjectile.getX() + pProjectile.getRandom().nextDouble() - 0.5;
        double centerY = pProjectile.getY() + pProjectile.getRandom().nextDouble() - 0.5;
        double centerZ = pProjectile.getZ() + pProjectile.getRandom().nextDouble() - 0.5;

        for (int i = 0; i < particleCount; i++) {
            pLevel.addParticle(MLParticles.SKULL_PARTICLES.get(), centerX, centerY, centerZ, 0, 0, 0);
        }
    }

    public static void generateSkullParticles(LivingEntity pEntity) {
        double y = pEntity.getY() + 0.2;

        // Places three skull particles in a 2x2 square 0.2 above the feet, each launched straight
        // up at speed 1.0.
        for (int i = 0; i < 3; i++) {
            double x = pEntity.getX() + (pEntity.getRandom().nextDouble() - 0.5) * 2.0;
            double z = pEntity.getZ() + (pEntity.getRandom().nextDouble() - 0.5) * 2.0;

            pEntity.level().addParticle(MLParticles.SKULL_PARTICLES.get(), x, y, z, 0.0, 1.0, 0.0);
        }
    }

    /**
     * Draws a ring of five skull particles, radius 1, centred on the block horizontally and 0.25
     * above its base.
     */
    public static void generateAltarOfTheDeadParticles(Level pLevel, BlockPos pPos) {
        double centerX = pPos.getX() + 0.5;
        double centerY = pPos.getY() + 0.25;
        double centerZ = pPos.getZ() + 0.5;
        double rotationSpeed = 2.0;
        double radius = 1.0;
        int particleCount = 5;

        // Adds 2.0 radians per call to the shared angle, so the next generateCircleParticles ring
        // is turned by this step as well.
        rotationAngle += rotationSpeed;

        for (int i = 0; i < particleCount; i++) {
            double angle = (2 * Math.PI * i / particleCount) + rotationAngle;

            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            double particleX = centerX + xOffset;
            double particleZ = centerZ + zOffset;

            pLevel.addParticle(MLParticles.SKULL_PARTICLES.get(), particleX, centerY, particleZ, 0.0, 1.0, 0.0);
        }
    }
}
