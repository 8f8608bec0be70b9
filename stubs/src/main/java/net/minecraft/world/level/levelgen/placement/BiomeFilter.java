// Stand-in for Minecraft's BiomeFilter: places a feature only in the biomes that list it.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }
}
