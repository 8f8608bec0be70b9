// Stand-in for Minecraft's HeightProvider: gives the height a structure starts at.
package net.minecraft.world.level.levelgen.heightproviders;

public abstract class HeightProvider {
}
