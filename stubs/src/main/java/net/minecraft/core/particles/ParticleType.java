// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean m_123742_() {
        return overrideLimiter;
    }

    /** How the options are saved; a type with options of its own gives one. */
    public MapCodec<T> codec() {
        // Null here; abstract in the game.
        return null;
    }

    public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
        return null;
    }
}
