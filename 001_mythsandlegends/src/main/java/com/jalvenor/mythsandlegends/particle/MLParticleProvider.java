/*
 * Builds particles for the skull particle type: each request becomes a new SkullParticle at the
 * requested position. Its frames come from the one SpriteSet passed in at construction, which
 * every particle this provider makes shares.
 */
package com.jalvenor.mythsandlegends.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public class MLParticleProvider implements ParticleProvider<SimpleParticleType> {
    private final SpriteSet spriteSet;

    public MLParticleProvider(SpriteSet spriteSet) {

        this.spriteSet = spriteSet;
    }

    @Override
    public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {

        // The particle type and all three speed arguments are ignored, so whatever velocity a
        // spawner passes never reaches the SkullParticle.
        return new SkullParticle(pLevel, pX, pY, pZ, spriteSet);
    }
}
