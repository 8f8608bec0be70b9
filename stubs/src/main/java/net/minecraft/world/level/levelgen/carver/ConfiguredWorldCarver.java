// Stand-in for Minecraft's ConfiguredWorldCarver: only named.
package net.minecraft.world.level.levelgen.carver;

public class ConfiguredWorldCarver<C> {
}
