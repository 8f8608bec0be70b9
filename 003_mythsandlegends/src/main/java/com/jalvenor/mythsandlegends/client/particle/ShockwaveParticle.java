/*
 * Draws a flat ring that expands toward a target radius while it fades out. The radius comes from
 * ShockwaveParticleOptions through the Provider. Each tick, the quad size eases toward that radius
 * and alpha decays toward zero, and the particle is removed once its 48-tick lifetime ends or it
 * becomes almost transparent. Rendering emits two quads rotated a quarter turn about the X axis in
 * opposite directions, so the ring lies horizontal and both faces can be seen.
 */
package com.jalvenor.mythsandlegends.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Quaternionf;

public class ShockwaveParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    /**
     * The fixed quarter turns about +X and −X lay the quad flat and give it a matching opposite
     * face. They are static because every shockwave shares the same orientation.
     */
    private static final Quaternionf ROT_POS = Axis.XP.rotation((float) Math.PI / 2);
    private static final Quaternionf ROT_NEG = Axis.XN.rotation((float) Math.PI / 2);
    private final float targetRadius;

    public ShockwaveParticle(ClientLevel level,
                             double x, double y, double z,
                             SpriteSet sprites,
                             float targetRadius) {
        super(level, x, y, z);

        this.sprites = sprites;
        this.targetRadius = targetRadius;

        // The starting size is 1.5, so the ring grows out from this value toward targetRadius.
        this.quadSize = 1.5F;
        this.lifetime = 48;

        this.setSpriteFromAge(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void render(VertexConsumer consumer, Camera renderInfo, float partialTicks) {
        renderRotatedQuad(consumer, renderInfo, ROT_POS, partialTicks);
        renderRotatedQuad(consumer, renderInfo, ROT_NEG, partialTicks);
    }

    @Override
    public void tick() {
        // Closes a quarter of the remaining gap each tick. With a target of 6, the size goes 1.5,
        // then 2.625, then about 3.47, approaching 6 without ever overshooting it.
        this.quadSize = Mth.lerp(0.25F, this.quadSize, this.targetRadius);

        // The post-increment compares the age from before this tick. The alpha check ends a fully
        // faded ring early.
        if (this.age++ >= this.lifetime || this.alpha <= 0.01F) {
            this.remove();
        } else {
            // Multiplies alpha by 0.93 each tick. From an alpha of 1 it is about 0.48 after 10
            // ticks and about 0.03 after 48, so the lifetime limit removes the particle before the
            // alpha threshold is reached.
            this.alpha = Mth.lerp(0.07F, this.alpha, 0.00F);
        }

        this.setSpriteFromAge(this.sprites);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ShockwaveParticleOptions> {

        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(ShockwaveParticleOptions options,
                                       ClientLevel level,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {

            // The radius carried in the spawn options becomes this particle's target size.
            return new ShockwaveParticle(level, x, y, z, this.sprites, options.getRadius());
        }
    }
}
