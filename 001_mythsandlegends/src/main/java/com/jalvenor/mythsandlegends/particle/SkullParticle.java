package com.jalvenor.mythsandlegends.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

/**
 * A skull that drifts up from where it spawns, its frame following its age.
 */
public class SkullParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public SkullParticle(ClientLevel pLevel, double pX, double pY, double pZ, SpriteSet pSpriteSet) {
        super(pLevel, pX, pY, pZ);
        this.spriteSet = pSpriteSet;

        // Negative gravity makes the skull rise: each tick yd grows by 0.04 × 0.1 = 0.004.
        this.gravity = -0.1F;
        // Without this, no sprite is set until the first tick.
        this.setSpriteFromAge(this.spriteSet);
    }

    @Override
    public void tick() {
        // The frame is set before super.tick raises age, so it shows the age of the previous tick.
        setSpriteFromAge(spriteSet);
        super.tick();
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /** The provider 002's start registers; it builds skull particles as MLParticleProvider does. */
    public static class Provider extends MLParticleProvider {
        public Provider(SpriteSet spriteSet) {
            super(spriteSet);
        }
    }
}
