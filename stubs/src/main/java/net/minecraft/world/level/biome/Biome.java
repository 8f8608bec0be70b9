// Stand-in for Minecraft's Biome: only named; the level answers which tags its biome is in.
package net.minecraft.world.level.biome;

public class Biome {
}
