// Stand-in for Minecraft's Climate: climate bands and the points a biome source maps to biomes.
package net.minecraft.world.level.biome;

public class Climate {
    /** Climate values are kept as whole ten-thousandths, as the host quantizes them. */
    public static long quantizeCoord(float value) {
        return (long) (value * 10000.0F);
    }

    public record Parameter(long min, long max) {
        public static Parameter point(float value) {
            return span(value, value);
        }

        public static Parameter span(float min, float max) {
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
            Parameter depth, Parameter weirdness, long offset) {
    }
}
