/*
 * Static helpers that spawn particle effects around a living entity, any entity or a block
 * position. Each one works out positions from the target's coordinates plus random jitter, a ring
 * layout or a fixed offset, and passes them to a level's particle call. Randomness comes from the
 * entity's or the level's random source. generateCircleParticles and
 * generateAltarOfTheDeadParticles share the static rotationAngle, so a call to either one advances
 * the ring phase of both.
 */
package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Random;
import org.joml.Vector3f;

public class ParticleGeneratorHelper {
    Random random = new Random();

    public ParticleGeneratorHelper() {
    }

    /**
     * Always emits three particles; pAmount goes to DustParticleOptions as its size, so it does
     * not change the count.
     */
    public static void generateDustParticles(LivingEntity pEntity, float pRed, float pGreen, float pBlue, float pAmount, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed) {
        Vector3f color = new Vector3f(pRed, pGreen, pBlue);
        DustParticleOptions particles = new DustParticleOptions(color, pAmount);

        double y;

        // y is m_20188_ when isEyeHeight is set, m_20186_ plus m_20206_ otherwise, and plain
        // m_20186_ when isCustomYNeeded is false.
        if (isCustomYNeeded) {
            if (isEyeHeight) {
                y = pEntity.m_20188_();
            } else {
                y = pEntity.m_20186_() + pEntity.m_20206_();
            }
        } else {
            y = pEntity.m_20186_();
        }

        for (int i = 0; i < 3; i++) {
            // Each axis shifts by (r − 0.5) for a fresh random r, e.g. r = 0.8 places the particle
            // 0.3 off the entity; all three particles share y.
            double x = pEntity.m_20185_() + (pEntity.m_217043_().m_188500_() - 0.5) * 1;
            double z = pEntity.m_20189_() + (pEntity.m_217043_().m_188500_() - 0.5) * 1;
            pEntity.m_9236_().m_7106_(particles, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    public static void generateParticles(LivingEntity pEntity, int pParticleCount, SimpleParticleType pType, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed) {
        double y;

        if (isCustomYNeeded) {
            if (isEyeHeight) {
                y = pEntity.m_20188_();
            } else {
                y = pEntity.m_20186_() + pEntity.m_20206_();
            }
        } else {
            y = pEntity.m_20186_();
        }


        for (int i = 0; i < pParticleCount; i++) {
            // Radius is 1 + (r − 0.5)·0.5, e.g. r = 0.9 gives 1.2. With the angle held at 0, cos
            // gives 1 and sin gives 0, so each particle sits on the entity's z at x plus that
            // radius.
            double radius = 1 + (pEntity.m_217043_().m_188500_() - 0.5) * 0.5;

            double angle = 0;
            double offsetX = radius * Math.cos(angle);
            double offsetZ = radius * Math.sin(angle);

            double x = pEntity.m_20185_() + offsetX;
            double z = pEntity.m_20189_() + offsetZ;

            pEntity.m_9236_().m_7106_(pType, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * Ring phase that grows by the rotation speed on every call of either ring method and is never
     * reset or wrapped.
     */
    private static double rotationAngle = 0;

    public static void generateCircleParticles(LivingEntity pEntity, int pParticleCount, SimpleParticleType pType, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed, double radius, double rotationSpeed) {
        double centerX = pEntity.m_20185_();
        // Here the non-eye custom case uses m_20186_ unchanged, and the default case sits 0.1
        // below it.
        double centerY = isCustomYNeeded ? (isEyeHeight ? pEntity.m_20188_() : pEntity.m_20186_()) : pEntity.m_20186_() - 0.1;
        double centerZ = pEntity.m_20189_();

        // Incrementa el ángulo de rotación en cada llamada
        rotationAngle += rotationSpeed;

        // Particles are spaced 2π/pParticleCount apart, e.g. 4 particles sit 90° apart, all turned
        // by the shared phase; a count of 0 skips the loop, so the division never runs.
        for (int i = 0; i < pParticleCount; i++) {
            // Calcula el ángulo para cada partícula, añadiendo el ángulo de rotación
            double angle = 2 * Math.PI * i / pParticleCount + rotationAngle;

            // Calcula los offsets usando el radio específico
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            // Calcula las nuevas posiciones de las partículas
            double particleX = centerX + xOffset;
            double particleZ = centerZ + zOffset;

            // Crea las partículas en las nuevas posiciones
            pEntity.m_9236_().m_7106_(pType, particleX, centerY, particleZ, pXSpeed, pYSpeed, pZSpeed);
        }
    }


    public static void generateCorruptionExplosionParticles(LivingEntity pEntity) {
        // 100 motionless particles: x and z offsets (r − 0.5)·2 span −1 to +1, and the y offset r
        // goes only upward from the base.
        for (int i = 0; i < 100; i++) {
            double offsetX = (pEntity.m_217043_().m_188500_() - 0.5) * 2.0D;
            double offsetY = (pEntity.m_217043_().m_188500_());
            double offsetZ = (pEntity.m_217043_().m_188500_() - 0.5) * 2.0D;
            double x = pEntity.m_20185_();
            double y = pEntity.m_20186_();
            double z = pEntity.m_20189_();
            pEntity.m_9236_().m_7106_(ParticleTypes.f_123746_, x + offsetX, y + offsetY, z + offsetZ, 0.0D, 0.0D, 0.0D);
        }
    }

    public static void generatePetrifiedParticles(LivingEntity pEntity) {
        for (int i = 0; i < 20; i++) {
            double offsetX = pEntity.m_217043_().m_188500_() - 0.5D;
            // Biased upward: r − 0.25 spans −0.25 at r = 0 to 0.75 at r = 1, around the m_20188_
            // height.
            double offsetY = pEntity.m_217043_().m_188500_() - 0.25D;
            double offsetZ = pEntity.m_217043_().m_188500_() - 0.5D;
            double x = pEntity.m_20185_();
            double y = pEntity.m_20188_();
            double z = pEntity.m_20189_();
            pEntity.m_9236_().m_7106_(ParticleTypes.f_123783_, x + offsetX, y + offsetY, z + offsetZ, 0.0D, 0.0D, 0.0D);
        }
    }

    public static void generateShockwaveParticles(Level level, LivingEntity pEntity, double pRadius) {
        // The block state is read once and reused in every BlockParticleOption, so the whole ring
        // is drawn from that one block.
        BlockState block = level.m_8055_(pEntity.m_20183_().m_7495_());
        for (int i  = 0; i < 100; i++) {
            // 100 evenly spaced angles, 2π/100 apart, form a ring of radius pRadius 0.2 above the
            // base; each particle gets its own vertical speed, a level random value scaled by 0.2.
            float angle = (float) (2 * Math.PI * i / 100);

            double x = (double)(pEntity.m_20185_() + pRadius * (double)Mth.m_14031_(angle));
            double y = (double)(pEntity.m_20186_() + 0.2D);
            double z = (double)(pEntity.m_20189_() + pRadius * (double)Mth.m_14089_(angle));

            double ySpeed = (double)(level.m_213780_().m_188583_() * 0.2D);
            level.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, block), x, y, z, 0.0F, ySpeed, 0.0F);
        }
    }





    public static void generateUmbralDoomOrbTrail(Level pLevel, int growTimer, Entity pEntity) {
        int particleCount = 15;

        // The centre is jittered once per call by (r − 0.5) on each axis, so all 15 particles
        // spawn at the same point in pLevel.
        double centerX = pEntity.m_20185_() + pEntity.m_9236_().m_213780_().m_188500_() - 0.5;
        double centerY = pEntity.m_20186_() + pEntity.m_9236_().m_213780_().m_188500_() - 0.5;
        double centerZ = pEntity.m_20189_() + pEntity.m_9236_().m_213780_().m_188500_() - 0.5;

        for (int i = 0; i < particleCount; i++) {
            pLevel.m_7106_((ParticleOptions) MLParticles.SKULL_PARTICLES.get(), centerX, centerY, centerZ, 0, 0.0D, 0);
        }
    }


    public static void generateSkullParticles(Entity pEntity) {
        double y = pEntity.m_20186_() + 0.2D;
        for (int i = 0; i < 3; ++i) {
            // The (r − 0.5)·2 offset scatters the particles up to 1 block either way on x and z,
            // 0.2 above the base.
            double x = pEntity.m_20185_() + (pEntity.m_9236_().m_213780_().m_188500_() - 0.5D) * 2.0D;
            double z = pEntity.m_20189_() + (pEntity.m_9236_().m_213780_().m_188500_() - 0.5D) * 2.0D;
            pEntity.m_9236_().m_7106_((ParticleOptions) MLParticles.SKULL_PARTICLES.get(), x, y, z, 0.0D, 1.0D, 0.0D);
        }
    }

    public static void generateAltarOfTheDeadParticles(Level pLevel, BlockPos pPos) {
        // Horizontal centre of the block, a quarter of the way up.
        double centerX = pPos.m_123341_() + 0.5D;
        double centerY = pPos.m_123342_() + 0.25D;
        double centerZ = pPos.m_123343_() + 0.5D;

        // Fixed layout: 5 particles 72° apart on a radius-1 ring, turned 2.0 radians per call
        // through the shared phase.
        double rotationSpeed = 2.0;
        double radius = 1.0;
        int particleCount = 5;

        // Incrementa el ángulo de rotación en cada llamada
        rotationAngle += rotationSpeed;

        for (int i = 0; i < particleCount; i++) {
            // Calcula el ángulo para cada partícula, añadiendo el ángulo de rotación
            double angle = (2 * Math.PI * i / particleCount) + rotationAngle;

            // Calcula los offsets usando el radio específico
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            // Calcula las nuevas posiciones de las partículas
            double particleX = centerX + xOffset;
            double particleZ = centerZ + zOffset;

            // Crea las partículas en las nuevas posiciones
            pLevel.m_7106_((ParticleOptions) MLParticles.SKULL_PARTICLES.get(), particleX, centerY, particleZ, 0.0D, 1.0D, 0.0D);
        }
    }

}
