// Stand-in for TerraBlender's Region: a named set of climate points mapped to biomes (the weight it is given plays no part here).
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public abstract class Region {
    private final ResourceLocation name;
    private final RegionType type;

    public Region(ResourceLocation name, RegionType type, int weight) {
        // Weight is dropped; TerraBlender keeps it for blending.
        this.name = name;
        this.type = type;
    }

    /** The region hands each of its climate points, with the biome at it, to the mapper. */
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
    }

    public ResourceLocation getName() {
        return name;
    }

    public RegionType getType() {
        return type;
    }
}
