/*
 * The provider creates the particle at the requested position and hands it the sprite set. Each
 * tick, super.tick ages the particle, then the frame is picked from its age against its lifetime.
 */
package com.jalvenor.mythsandlegends.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A burst of air that stays where it spawns and plays its 8 frames, air_burst_0 to air_burst_7,
 * over its lifetime.
 */
public class AirBurstParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public AirBurstParticle(ClientLevel pLevel, double pX, double pY, double pZ, SpriteSet pSpriteSet) {
        super(pLevel, pX, pY, pZ);
        this.spriteSet = pSpriteSet;

        // This must be set before the first setSpriteFromAge, because the frame index is derived
        // from age relative to lifetime.
        this.lifetime = 8;
        this.setSpriteFromAge(this.spriteSet);
    }

    @Override
    public void tick() {
        // Age advances inside super.tick, so the frame chosen next matches the new age. Once age
        // passes the lifetime, the particle is removed.
        super.tick();
        setSpriteFromAge(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // The three speed arguments are ignored.
            return new AirBurstParticle(pLevel, pX, pY, pZ, spriteSet);
        }
    }
}
