// Stand-in for Minecraft's ParticleProvider: builds a particle for a spawn request.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

import org.jetbrains.annotations.Nullable;

public interface ParticleProvider<T extends ParticleOptions> {
    @Nullable
    default Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        return m_6966_(type, level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Nullable
    default Particle m_6966_(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Gives null unless overridden here; in Minecraft createParticle is abstract.
        return null;
    }
}
