// Stand-in for Minecraft's ChunkGenerator: only named; features are handed one.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
