package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class ParticleGeneratorHelper
{
    public static void generateEntitySpawnFromGroundParticles(Level pLevel, LivingEntity pEntity)
    {
        int particleCount = 30; // Number of particles
        BlockState blockState = pEntity.m_20075_(); // Block state of the block below the entity

        // A block below with an INVISIBLE render shape, such as air, gives no particles at all.
        if (blockState.m_60799_() != RenderShape.INVISIBLE)
            for (int i = 0; i < particleCount; i++)
            {
                // X and Z each get an independent offset between -0.7 and 0.7. Y stays at the
                // entity's position.
                double xPos = pEntity.m_20185_() + Mth.m_216283_(pEntity.m_217043_(), -0.7f, 0.7f);
                double yPos = pEntity.m_20186_();
                double zPos = pEntity.m_20189_() + Mth.m_216283_(pEntity.m_217043_(), -0.7f, 0.7f);

                // Generate a block particle at the calculated position
                pLevel.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, blockState), xPos, yPos, zPos, 0.0D, 0.0D, 0.0D);
            }
    }

    /**
     * Spawns exactly three particles per call whatever pAmount is, since pAmount goes only into
     * DustParticleOptions. Y is m_20188_() when both flags are set, m_20186_() plus m_20206_()
     * when only isCustomYNeeded is set, and m_20186_() otherwise.
     */
    public static void generateDustParticles(LivingEntity pEntity, float pRed, float pGreen, float pBlue, float pAmount, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed) {
        Vector3f color = new Vector3f(pRed, pGreen, pBlue);
        DustParticleOptions particles = new DustParticleOptions(color, pAmount);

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

        for (int i = 0; i < 3; i++) {
            // Each horizontal offset is the random draw minus 0.5. A draw of 0.8 places the
            // particle 0.3 blocks from the entity on that axis.
            double x = pEntity.m_20185_() + (pEntity.m_217043_().m_188500_() - 0.5) * 1;
            double z = pEntity.m_20189_() + (pEntity.m_217043_().m_188500_() - 0.5) * 1;
            pEntity.m_9236_().m_7106_(particles, x, y, z, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    /**
     * pAmount is passed as the dust size, not as a particle count. Each call always spawns 3
     * particles.
     */
    public static void generateDustParticles(LivingEntity pEntity, float pRed, float pGreen, float pBlue, float pAmount, boolean isCustomYNeeded, boolean isEyeHeight)
    {
        Vector3f color = new Vector3f(pRed, pGreen, pBlue);
        DustParticleOptions particles = new DustParticleOptions(color, pAmount);

        double entityYPos;

        if (isCustomYNeeded) {
            // isEyeHeight only matters when isCustomYNeeded is true. Otherwise the entity's Y is
            // used and isEyeHeight is ignored.
            entityYPos = isEyeHeight ? pEntity.m_20188_() : pEntity.m_20186_() + pEntity.m_20206_();
        }
        else
            entityYPos = pEntity.m_20186_();

        for (int i = 0; i < 3; i++) {
            // Centring the draw on 0.5 and scaling by 1.2 means a draw of 0.75 gives +0.3 and a
            // draw of 0.25 gives -0.3.
            double xPos = pEntity.m_20185_() + (pEntity.m_217043_().m_188500_() - 0.5D) * 1.2D;
            double zPos = pEntity.m_20189_() + (pEntity.m_217043_().m_188500_() - 0.5D) * 1.2D;

            pEntity.m_9236_().m_7106_(particles, xPos, entityYPos, zPos, 0, 0, 0);
        }
    }

    /**
     * One angle is shared by every caller of both rotating generateCircleParticles overloads and
     * generateStunParticles. Each call adds its own speed, so several entities spinning at once
     * all advance the same value. It is never wrapped and keeps growing; cos and sin take it as
     * is.
     */
    private static double rotationAngle = 0;

    public static void generateCircleParticles(LivingEntity pEntity, int pParticleCount, SimpleParticleType pType, boolean isCustomYNeeded, boolean isEyeHeight, double pXSpeed, double pYSpeed, double pZSpeed, double radius, double rotationSpeed) {
        double centerX = pEntity.m_20185_(); // Entity's X position
        // Without isCustomYNeeded the ring sits 0.1 below the entity's Y. With it, isEyeHeight
        // chooses eye height or plain Y.
        double centerY = isCustomYNeeded ? (isEyeHeight ? pEntity.m_20188_() : pEntity.m_20186_()) : pEntity.m_20186_() - 0.1; // Entity's Y position at foot level
        double centerZ = pEntity.m_20189_(); // Entity's Z position

        // Update rotation angle for each tick
        rotationAngle += rotationSpeed;

        // Spawn particles around the entity
        for (int i = 0; i < pParticleCount; i++) {
            // Calculate the angle for each particle
            double angle = 2 * Math.PI * i / pParticleCount + rotationAngle;

            // Calculate the x and z offsets for the current particle
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            // Calculate the position of the particle in world coordinates
            double xPos = centerX + xOffset;
            double zPos = centerZ + zOffset;

            // Generate the particle at the calculated position
            pEntity.m_9236_().m_7106_(pType, xPos, centerY, zPos, pXSpeed, pYSpeed, pZSpeed);
        }
    }

    public static void generateCircleParticles(Level pLevel, LivingEntity pEntity, SimpleParticleType pType, double pRadius, double pRotationSpeed) {
        // Five particles are spaced 72° apart, 0.2 above the entity's Y.
        int particleCount = 5; // Number of particles
        double centerX = pEntity.m_20185_(); // Entity's X position
        double centerY = pEntity.m_20186_() + 0.2; // Entity's Y position at foot level
        double centerZ = pEntity.m_20189_(); // Entity's Z position

        // Update rotation angle for each tick
        rotationAngle += pRotationSpeed;

        // Spawn particles around the entity
        for (int i = 0; i < particleCount; i++) {
            // Calculate the angle for each particle
            double angle = 2 * Math.PI * i / particleCount + rotationAngle;

            // Calculate the x and z offsets for the current particle
            double xOffset = Math.cos(angle) * pRadius;
            double zOffset = Math.sin(angle) * pRadius;

            // Calculate the position of the particle in world coordinates
            double xPos = centerX + xOffset;
            double zPos = centerZ + zOffset;

            // Generate the particle at the calculated position
            pLevel.m_7106_(pType, xPos, centerY, zPos, 0.0D, 0.0D, 0.0D);
        }
    }

    public static void generatePetrifiedParticles(LivingEntity pEntity) {
        // Define the number of particles
        int particleCount = 20;

        for (int i = 0; i < particleCount; i++) {
            // Generate random offsets for each particle
            double offsetX = pEntity.m_217043_().m_188500_() - 0.5D;
            // Y subtracts only 0.25, so the cloud leans upward around the eyes. A draw of 0 gives
            // -0.25 and a draw of 1 gives +0.75.
            double offsetY = pEntity.m_217043_().m_188500_() - 0.25D;
            double offsetZ = pEntity.m_217043_().m_188500_() - 0.5D;

            // Generate the particle at the calculated position
            double xPos = pEntity.m_20185_();
            double yPos = pEntity.m_20188_();
            double zPos = pEntity.m_20189_();

            pEntity.m_9236_().m_7106_(ParticleTypes.f_123783_, xPos + offsetX, yPos + offsetY, zPos + offsetZ, 0, 0, 0);
        }
    }

    public static void generateShockwaveParticles(Level pLevel, LivingEntity pEntity, double pRadius) {
        BlockState blockState = pLevel.m_8055_(pEntity.m_20183_().m_7495_()); // Block state of the block below the entity

        int particleCount = 100; // Number of particles in the shockwave

        for (int i = 0; i < particleCount; i++) {
            // Calculate the angle for each particle
            float angle = (float) (2 * Math.PI * i / particleCount);

            // Calculate the position of the particle based on the angle and radius
            double xPos = pEntity.m_20185_() + (pRadius * Mth.m_14031_(angle));
            double yPos = pEntity.m_20186_() + 0.2D;
            double zPos = pEntity.m_20189_() + (pRadius * Mth.m_14089_(angle));

            // Random vertical motion for the particle
            double yMotion = pLevel.m_213780_().m_188583_() * 0.2D;

            // Generate the particle at the calculated position with the calculated motion
            pLevel.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, blockState), xPos, yPos, zPos, 0D, yMotion, 0D);
        }
    }

    public static void generateUmbralDoomOrbTrail(Level pLevel, int growTimer, Entity pEntity)
    {
        int particleCount = 15; // Number of particles
        // The jitter is drawn once per call. All 15 particles spawn at the same point with zero
        // speed.
        double centerX = pEntity.m_20185_() + pEntity.m_9236_().m_213780_().m_188500_() - 0.5D; // Center X position
        double centerY = pEntity.m_20186_() + pEntity.m_9236_().m_213780_().m_188500_() - 0.5D; // Center Y position
        double centerZ = pEntity.m_20189_() + pEntity.m_9236_().m_213780_().m_188500_() - 0.5D; // Center Z position

        // Generate the particles at the calculated position
        for (int i = 0; i < particleCount; i++) {
            pLevel.m_7106_(MLParticles.SKULL_PARTICLES.get(), centerX, centerY, centerZ, 0.0d, 0.0d, 0.0d);
        }
    }

    public static void generateSkullParticles(Entity pEntity)
    {
        // Calculate the particle spawn position
        double yPos = pEntity.m_20186_() + 0.2D;

        for (int i = 0; i < 3; i++)
        {
            // Scaling by 2.0 spreads the particles about one block either side. A draw of 0.25
            // gives -0.5.
            double xPos = pEntity.m_20185_() + (pEntity.m_9236_().m_213780_().m_188500_() - 0.5D) * 2.0D;
            double zPos = pEntity.m_20189_() + (pEntity.m_9236_().m_213780_().m_188500_() - 0.5D) * 2.0D;

            pEntity.m_9236_().m_7106_(MLParticles.SKULL_PARTICLES.get(), xPos, yPos, zPos, 0, 1.0d, 0);
        }
    }

    public static void generateLampadBoostParticles(Level pLevel, LivingEntity pEntity)
    {
        double centerX = pEntity.m_20185_();
        double centerY = pEntity.m_20186_() + 0.5D;
        double centerZ = pEntity.m_20189_();

        // Radius of the helix
        double maxRadius = 0.5D;

        // Define the number of particles and their spread
        int particleCount = 100;
        double heightIncrement = 0.05D; // Increment for each particle's height
        int rotations = 3; // Number of full rotations (helix turns)

        for (int i = 0; i < particleCount; i++) {
            // Calculate the angle for each particle based on its index
            double angle = 2 * Math.PI * rotations * ((double) i / particleCount);

            // Calculate the new position of the particle around the center point
            double particleImpactX = centerX + (maxRadius * Math.cos(angle));
            double particleImpactZ = centerZ + (maxRadius * Math.sin(angle));
            double particleImpactY = centerY + i * heightIncrement; // Increment particle height

            // Generate the particle at the calculated position
            pLevel.m_7106_(MLParticles.LAMPAD_BOOST_PARTICLE.get(), particleImpactX, particleImpactY, particleImpactZ, 0, 0, 0);
        }
    }

    public static void generateChargeParticles(Level pLevel, Entity pEntity)
    {
        // Stepping by 40 from 0 to 320 gives 9 points, 40° apart, on a 1.5 radius ring.
        for (int i = 0; i < 360; i += 40) {
            double particleSpawnX = pEntity.m_20185_() + Math.cos(Math.toRadians(i)) * 1.5f;
            double particleSpawnZ = pEntity.m_20189_() + Math.sin(Math.toRadians(i)) * 1.5f;

            pLevel.m_7106_(ParticleTypes.f_123756_, particleSpawnX, pEntity.m_20186_() + 0.5f, particleSpawnZ, 0, 0.5, 0);
        }
    }

    public static void generateFallingParticles(Level pLevel, LivingEntity pEntity)
    {
        for (int i = 0; i < 100; i++) {
            pLevel.m_7106_(ParticleTypes.f_123744_, pEntity.m_20185_() + pEntity.m_217043_().m_188583_() * 0.5D, pEntity.m_20186_(), pEntity.m_20189_() + pEntity.m_217043_().m_188583_() * 0.5D, 0, -0.1, 0);
        }
    }

    public static void generateStompParticles(Level pLevel, LivingEntity pEntity)
    {
        pLevel.m_7106_(ParticleTypes.f_123756_, pEntity.m_20185_() + 0.2D, pEntity.m_20186_(), pEntity.m_20189_() + 0.2D, 0.2, -0.1, 0.2);
    }

    public static void generateLandingParticles(Level pLevel, LivingEntity pEntity)
    {
        int particleCount = 45; // Number of particles per landing tick
        double particleSpawnRadius = 3.5D;
        double particleSpawnYOffset = 0.2D;

        // Generate particles scattered around the entity
        for (int i = 0; i < particleCount; i++) {
            // Distance is drawn uniformly along the radius, up to 3.5. That packs particles more
            // densely near the centre than near the edge.
            double angle = (pEntity.m_217043_().m_188500_() * 2 * Math.PI);
            double distance = pEntity.m_217043_().m_188500_() * particleSpawnRadius;
            double offsetX = distance * Math.cos(angle);
            double offsetZ = distance * Math.sin(angle);

            double particleSpawnX = pEntity.m_20185_() + offsetX;
            double particleSpawnY = pEntity.m_20186_() + particleSpawnYOffset;
            double particleSpawnZ = pEntity.m_20189_() + offsetZ;

            pLevel.m_7106_(ParticleTypes.f_123756_, particleSpawnX, particleSpawnY, particleSpawnZ, 0, 0, 0.1d);
        }
    }

    public static void generateStunParticles(Level pLevel, LivingEntity pEntity)
    {
        int particleCount = 10; // Number of particles
        // This is an int, so each call adds a full 2 radians to the shared rotation angle.
        int rotationSpeed = 2; // Rotation speed per tick
        double radius = 0.5D; // Radius around the entity's head
        double centerX = pEntity.m_20185_(); // Entity's X position
        double centerY = pEntity.m_20188_() + 0.5D; // Entity's Y position at head level
        double centerZ = pEntity.m_20189_(); // Entity's Z position

        // Update rotation angle for each tick
        rotationAngle += rotationSpeed;

        // Spawn particles around the entity's head
        for (int i = 0; i < particleCount; i++) {
            // Calculate the angle for each particle
            double angle = 2 * Math.PI * i / particleCount + rotationAngle;

            // Calculate the x and z offsets for the current particle
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            // Calculate the position of the particle in world coordinates
            double xPos = centerX + xOffset;
            double zPos = centerZ + zOffset;

            // Generate the particle at the calculated position
            pLevel.m_7106_(ParticleTypes.f_123797_, xPos, centerY, zPos, 0.0D, 0.1D, 0.0D);
        }
    }

    public static void generateHealingParticles(Level pLevel, LivingEntity pEntity)
    {
        pLevel.m_7106_(ParticleTypes.f_123750_, pEntity.m_20185_(), pEntity.m_20186_() + 2, pEntity.m_20189_(), 0.5D, 0.5D, 0.5D);
    }
}
