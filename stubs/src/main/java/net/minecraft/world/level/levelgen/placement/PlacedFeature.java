// Stand-in for Minecraft's PlacedFeature: only named.
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {
}
