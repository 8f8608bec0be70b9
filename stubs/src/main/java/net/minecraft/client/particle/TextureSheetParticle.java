// Stand-in for Minecraft's TextureSheetParticle: a particle that shows one sprite of its set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected int spriteIndex;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** Picks the frame of the set that matches the share of the lifetime gone by. */
    public void setSpriteFromAge(SpriteSet sprites) {
        spriteIndex = sprites.frameFor(age, lifetime);
    }

    public int getSpriteIndex() {
        return spriteIndex;
    }
}
