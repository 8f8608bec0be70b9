// Stand-in for Minecraft's NormalNoise: only its parameters' type, which names a noise.
package net.minecraft.world.level.levelgen.synth;

public class NormalNoise {
    public static class NoiseParameters {
    }
}
