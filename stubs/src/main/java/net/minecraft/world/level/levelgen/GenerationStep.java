// Stand-in for Minecraft's GenerationStep: only the members this mod calls.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        SURFACE_STRUCTURES, VEGETAL_DECORATION
    }
}
