// Stand-in for Minecraft's ParticleOptions: what kind of particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** Either name may be the one a particle's options give; each falls back on the other. */
    default ParticleType<?> m_6012_() {
        return getType();
    }

    default ParticleType<?> getType() {
        return m_6012_();
    }
}
