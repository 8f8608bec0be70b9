/*
 * Registers a single particle type, mythsandlegends:skull_particle, as a SimpleParticleType, the
 * kind MLParticleProvider takes. register attaches the DeferredRegister to the mod event bus so
 * the type exists once registration runs; SKULL_PARTICLES stays empty before that.
 */
package com.jalvenor.mythsandlegends.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLParticles
{
    public static DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mythsandlegends");

    public static RegistryObject<SimpleParticleType> SKULL_PARTICLES = PARTICLES.register("skull_particle", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
