// Stand-in for Minecraft's RandomSpreadType: how the start is spread within a region.
package net.minecraft.world.level.levelgen.structure.placement;

public enum RandomSpreadType {
    LINEAR, TRIANGULAR
}
