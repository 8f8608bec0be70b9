/*
 * A translucent client-side particle that rises instead of falling and steps through its sprite
 * set as it ages. Its Provider builds one particle per spawn request from the shared sprite set.
 */
package com.jalvenor.mythsandlegends.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class LampadParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    protected LampadParticle(ClientLevel pLevel, double pX, double pY, double pZ, SpriteSet pSpriteSet) {
        super(pLevel, pX, pY, pZ);
        this.spriteSet = pSpriteSet;

        // A negative gravity value makes the base tick push the particle upward every tick rather
        // than letting it fall.
        this.gravity = -0.3F;
        // Picks the first frame at creation, so the particle has a valid sprite before its first
        // tick.
        this.setSpriteFromAge(this.spriteSet);
    }

    @Override
    public void tick() {
        // Chooses the frame from the current age before super.tick advances it.
        setSpriteFromAge(spriteSet);
        super.tick();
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
            // The three speed arguments are not passed on, so the particle starts with whatever
            // motion the base constructor sets up.
            return new LampadParticle(pLevel, pX, pY, pZ, spriteSet);
        }
    }
}
