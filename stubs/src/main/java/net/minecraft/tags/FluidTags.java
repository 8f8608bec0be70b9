// Stand-in for Minecraft's FluidTags: the water and lava tags, with their fluids.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class FluidTags {
    public static final TagKey<Fluid> WATER = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "water"));
    public static final TagKey<Fluid> LAVA = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "lava"));

    /** Which fluids each tag holds. */
    public static final Map<TagKey<Fluid>, Set<Fluid>> MEMBERS = Map.of(WATER, Set.of(Fluids.WATER), LAVA, Set.of(Fluids.LAVA));
}
