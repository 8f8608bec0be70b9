/*
 * Writes particle description files that map two mod particle types to their textures:
 * SKULL_PARTICLES to a single skull sprite and AIR_BURST_PARTICLE to an eight-texture sprite set.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ParticleDescriptionProvider;

public class MLParticleProvider extends ParticleDescriptionProvider {
    protected MLParticleProvider(PackOutput output, ExistingFileHelper fileHelper) {
        super(output, fileHelper);
    }

    @Override
    protected void addDescriptions() {
        sprite((ParticleType<?>) MLParticles.SKULL_PARTICLES.get(), ResourceLocation.fromNamespaceAndPath("mythsandlegends", "skull"));
        // The 8 gives the number of textures in the set built from the air_burst base name, and
        // false keeps them in forward order.
        spriteSet((ParticleType<?>) MLParticles.AIR_BURST_PARTICLE.get(), ResourceLocation.fromNamespaceAndPath("mythsandlegends", "air_burst"), 8, false);
    }
}
