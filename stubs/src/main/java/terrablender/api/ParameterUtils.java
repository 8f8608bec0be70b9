// Stand-in for TerraBlender's ParameterUtils: the vanilla climate bands, and a builder of their combinations.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.biome.Climate;

/**
 * Each band enum holds only one or two of TerraBlender's constants, two for Weirdness and one for
 * each other band, with the vanilla values. The other bands are absent in this stub.
 */
public class ParameterUtils {
    public enum Temperature {
        COOL(Climate.Parameter.span(-0.45F, -0.15F));

        private final Climate.Parameter parameter;

        Temperature(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Humidity {
        NEUTRAL(Climate.Parameter.span(-0.1F, 0.1F));

        private final Climate.Parameter parameter;

        Humidity(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Continentalness {
        INLAND(Climate.Parameter.span(-0.11F, 0.55F));

        private final Climate.Parameter parameter;

        Continentalness(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Erosion {
        EROSION_2(Climate.Parameter.span(-0.375F, -0.2225F));

        private final Climate.Parameter parameter;

        Erosion(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Depth {
        SURFACE(Climate.Parameter.point(0.0F));

        private final Climate.Parameter parameter;

        Depth(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Weirdness {
        MID_SLICE_NORMAL_ASCENDING(Climate.Parameter.span(-1.0F, -0.93333334F)),
        MID_SLICE_NORMAL_DESCENDING(Climate.Parameter.span(-0.4F, -0.26666668F));

        private final Climate.Parameter parameter;

        Weirdness(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    /** Every combination of the given bands becomes one climate point. */
    public static class ParameterPointListBuilder {
        private final List<Climate.Parameter> temperatures = new ArrayList<>();
        private final List<Climate.Parameter> humidities = new ArrayList<>();
        private final List<Climate.Parameter> continentalnesses = new ArrayList<>();
        private final List<Climate.Parameter> erosions = new ArrayList<>();
        private final List<Climate.Parameter> depths = new ArrayList<>();
        private final List<Climate.Parameter> weirdnesses = new ArrayList<>();

        public ParameterPointListBuilder temperature(Temperature... values) {
            for (Temperature value : values) temperatures.add(value.parameter());
            return this;
        }

        public ParameterPointListBuilder humidity(Humidity... values) {
            for (Humidity value : values) humidities.add(value.parameter());
            return this;
        }

        public ParameterPointListBuilder continentalness(Continentalness... values) {
            for (Continentalness value : values) continentalnesses.add(value.parameter());
            return this;
        }

        public ParameterPointListBuilder erosion(Erosion... values) {
            for (Erosion value : values) erosions.add(value.parameter());
            return this;
        }

        public ParameterPointListBuilder depth(Depth... values) {
            for (Depth value : values) depths.add(value.parameter());
            return this;
        }

        public ParameterPointListBuilder weirdness(Weirdness... values) {
            for (Weirdness value : values) weirdnesses.add(value.parameter());
            return this;
        }

        public List<Climate.ParameterPoint> build() {
            List<Climate.ParameterPoint> points = new ArrayList<>();
            for (Climate.Parameter t : temperatures)
                for (Climate.Parameter h : humidities)
                    for (Climate.Parameter c : continentalnesses)
                        for (Climate.Parameter e : erosions)
                            for (Climate.Parameter d : depths)
                                for (Climate.Parameter w : weirdnesses)
                                    points.add(new Climate.ParameterPoint(t, h, c, e, d, w, 0L));
            return points;
        }
    }
}
