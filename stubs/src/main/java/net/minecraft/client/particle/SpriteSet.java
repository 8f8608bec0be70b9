// Stand-in for Minecraft's SpriteSet: the frames loaded for one particle type (no textures here, only their count).
package net.minecraft.client.particle;

public interface SpriteSet {
    default int frameCount() {
        return 1;
    }

    /** The frame for an age within a lifetime, spread evenly over the frames. */
    default int frameFor(int age, int lifetime) {
        return lifetime <= 0 ? 0 : Math.min(frameCount() - 1, age * frameCount() / lifetime);
    }
}
