/*
 * Carries a shockwave's radius from where it is spawned to the client particle. The codec handles
 * the map form under a "radius" key and the stream codec sends the value as one raw float.
 */
package com.jalvenor.mythsandlegends.client.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ShockwaveParticleOptions implements ParticleOptions {

    private final float radius;

    public ShockwaveParticleOptions(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return this.radius;
    }

    @Override
    public ParticleType<?> getType() {
        // The registry entry is looked up on every call, so this works only after the particle
        // types have been registered.
        return MLParticles.SHOCKWAVE_PARTICLE.get();
    }

    public static MapCodec<ShockwaveParticleOptions> codec(ParticleType<ShockwaveParticleOptions> type) {
        // A "radius" float field is required for decoding, and getRadius supplies it when
        // encoding.
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.FLOAT.fieldOf("radius").forGetter(ShockwaveParticleOptions::getRadius)
        ).apply(instance, ShockwaveParticleOptions::new));
    }

    public static StreamCodec<? super RegistryFriendlyByteBuf, ShockwaveParticleOptions> streamCodec(ParticleType<ShockwaveParticleOptions> type) {
        // The writer and reader have to stay in step: exactly one float is written and exactly one
        // is read back.
        return StreamCodec.of(
                (buf, options) -> buf.writeFloat(options.radius),
                buf -> new ShockwaveParticleOptions(buf.readFloat())
        );
    }
}
