// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        // Stored as given here; Minecraft clamps the scale to 0.01–4.
        this.scale = scale;
    }

    @Override
    public ParticleType<?> m_6012_() {
        return ParticleTypes.f_123811_;
    }

    public Vector3f getColor() {
        return color;
    }

    public float getScale() {
        return scale;
    }
}
