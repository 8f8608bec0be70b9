// Stand-in for NeoForge's BiomeModifier: a data pack entry that changes biomes when they load.
package net.neoforged.neoforge.common.world;

public interface BiomeModifier {
}
