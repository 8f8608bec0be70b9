// Stand-in for Minecraft's Noises: the keys of the vanilla noises this mod reads.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class Noises {
    public static final ResourceKey<NormalNoise.NoiseParameters> PATCH = ResourceKey.create(Registries.NOISE, ResourceLocation.withDefaultNamespace("patch"));
}
