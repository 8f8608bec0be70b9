/*
 * Spawns particle effects around an entity or player by computing positions from its coordinates
 * and random source, then calling Level.addParticle, which only draws anything on the client
 * level. Each method stands alone and picks its own shape: a random scatter, a line of particles
 * on one side, a ring, or a burst. Only generateCircleParticles keeps state: it reads and advances
 * a static angle shared by every call, so successive calls turn the ring.
 */
package com.jalvenor.mythsandlegends.api.util;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class ParticleGenerator {


    /**
     * Spawns exactly three dust particles at one height, each placed at random within a one-block
     * square centred on the entity; pAmount becomes the DustParticleOptions scale, not a count.
     * With isCustomYNeeded, Y is either the eye Y or the raw bounding-box height value; otherwise
     * it is the entity's feet Y.
     */
    public static void generateDustParticles(Entity pEntity, float pRed, float pGreen, float pBlue, float pAmount, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed){
        Vector3f color = new Vector3f(pRed, pGreen, pBlue);
        DustParticleOptions particles = new DustParticleOptions(color, pAmount);

        double y;
        if (isCustomYNeeded){
            y = isEyeHeight ? pEntity.getEyeY() : pEntity.getBbHeight();
        } else {
            y = pEntity.getY();
        }

        for (int i = 0; i < 3; i++) {
            double radius = 1;
            // nextDouble is in [0, 1), so after subtracting 0.5 and scaling by a radius of 1 each
            // offset lies in [-0.5, 0.5).
            double x = pEntity.getX() + (pEntity.getRandom().nextDouble() - 0.5) * radius;
            double z = pEntity.getZ() + (pEntity.getRandom().nextDouble() - 0.5) * radius;

            pEntity.level().addParticle(particles, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * Spawns pParticleCount particles, using the same height rules as generateDustParticles.
     */
    public static void generateParticles(Entity pEntity, int pParticleCount, SimpleParticleType pType, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed){

        double y;
        if (isCustomYNeeded){
            y = isEyeHeight ? pEntity.getEyeY() : pEntity.getBbHeight();
        } else {
            y = pEntity.getY();
        }

        for (int i = 0; i < pParticleCount; i++) {
            double baseRadius = 1;
            // The radius is 1 plus a value in [-0.25, 0.25), giving [0.75, 1.25); for example, a
            // random 0.8 gives 1 + 0.3 * 0.5 = 1.15.
            double randomRadius = baseRadius + (pEntity.getRandom().nextDouble() - 0.5) * 0.5;

            // The angle is fixed at 0, so cos is 1 and sin is 0: every particle lands on the +X
            // side at the random radius, with Z equal to the entity's. For example, x = 10 with a
            // radius of 1.15 gives 11.15.
            double offsetX = randomRadius * Math.cos(0);
            double offsetZ = randomRadius * Math.sin(0);
            double x = pEntity.getX() + offsetX;
            double z = pEntity.getZ() + offsetZ;
            pEntity.level().addParticle(pType, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }

    }

    /**
     * Shared by every entity and every call to generateCircleParticles; it is never reset and
     * grows by rotationSpeed on each call.
     */
    private static double rotationAngle = 0.0;

    /**
     * Places pParticleCount particles evenly around a circle of the given radius, centred on the
     * entity, all at the same height. With a count of 4 and a rotation of 0, the angles are 0,
     * π/2, π and 3π/2, giving offsets (r,0), (0,r), (-r,0) and (0,-r). A count of 0 skips the
     * loop, so the division never runs.
     */
    public static void generateCircleParticles(Entity pEntity, int pParticleCount, SimpleParticleType pType, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed, double radius, double rotationSpeed) {
        double centerX = pEntity.getX();
        // The custom height is the eye Y or the feet Y; without it, the ring sits 0.1 below the
        // feet.
        double centerY = isCustomYNeeded ? (isEyeHeight ? pEntity.getEyeY() : pEntity.getY()) : pEntity.getY() - 0.1;
        double centerZ = pEntity.getZ();

        // The angle advances before the loop, so even the first call is already turned by
        // rotationSpeed.
        rotationAngle += rotationSpeed;

        for (int i = 0; i < pParticleCount; i++) {
            double angle = 2 * Math.PI * i / pParticleCount + rotationAngle;
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            double particleX = centerX + xOffset;
            double particleZ = centerZ + zOffset;

            pEntity.level().addParticle(pType, particleX, centerY, particleZ, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * 100 motionless soul particles, spread ±1 block on X and Z and from the feet up to 1 block
     * higher.
     */
    public static void generateCorruptionExplosionParticles(LivingEntity pEntity) {
        for (int i = 0; i < 100; i++) {

            double offsetX = (pEntity.getRandom().nextDouble() - 0.5) * 2.0;
            double offsetY = pEntity.getRandom().nextDouble();
            double offsetZ = (pEntity.getRandom().nextDouble() - 0.5) * 2.0;
            double x = pEntity.getX();
            double y = pEntity.getY();
            double z = pEntity.getZ();

            pEntity.level().addParticle(ParticleTypes.SOUL, x + offsetX, y + offsetY, z + offsetZ, 0.0, 0.0, 0.0);
        }
    }

    /**
     * 20 motionless ash particles around eye height, spread ±0.5 on X and Z and from 0.25 below to
     * 0.75 above the eyes.
     */
    public static void generatePetrifiedParticles(LivingEntity pEntity) {
        for (int i = 0; i < 20; i++) {
            double offsetX = pEntity.getRandom().nextDouble() - 0.5;
            double offsetY = pEntity.getRandom().nextDouble() - 0.25;
            double offsetZ = pEntity.getRandom().nextDouble() - 0.5;

            double x = pEntity.getX();
            double y = pEntity.getEyeY();
            double z = pEntity.getZ();
            pEntity.level().addParticle(ParticleTypes.ASH, x + offsetX, y + offsetY, z + offsetZ, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Draws a 100-particle ring of radius 3, 0.2 above the player's feet, using the texture of the
     * block directly under the player. The step is 2π/100, with sin giving X and cos giving Z;
     * each particle gets a Gaussian upward or downward speed with a standard deviation of 0.2.
     */
    public static void generateGargoyleAxeParticles(Level level, Player player){
        BlockState block = level.getBlockState(player.blockPosition().below());
        double radius = 3;
        for (int i = 0; i < 100; i++) {
            float angle = (float) (i * Math.PI * 2 / 100);
            double x = player.getX() + radius * Mth.sin(angle);
            double y = player.getY() + 0.2;
            double z = player.getZ() + radius * Mth.cos(angle);
            double ySpeed = level.getRandom().nextGaussian() * 0.2;
            level.addParticle(new BlockParticleOption(ParticleTypes.BLOCK, block), x, y, z, 0, ySpeed, 0);
        }
    }
}
