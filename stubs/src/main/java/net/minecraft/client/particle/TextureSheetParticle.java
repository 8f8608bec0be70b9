// Stand-in for Minecraft's TextureSheetParticle: a particle that shows one sprite of its set.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Quaternionf;

public abstract class TextureSheetParticle extends Particle {
    protected int spriteIndex;
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** Picks the frame of the set that matches the share of the lifetime gone by. */
    public void setSpriteFromAge(SpriteSet sprites) {
        spriteIndex = sprites.frameFor(age, lifetime);
    }

    /** Draws the sprite as one quad turned by the rotation; the stand-in draws nothing. */
    protected void renderRotatedQuad(VertexConsumer buffer, Camera camera, Quaternionf rotation, float partialTicks) {
    }

    public int getSpriteIndex() {
        return spriteIndex;
    }
}
