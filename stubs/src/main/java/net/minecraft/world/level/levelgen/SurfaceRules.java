// Stand-in for Minecraft's SurfaceRules: conditions and rules that pick the block of a surface cell.
package net.minecraft.world.level.levelgen;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class SurfaceRules {
    /** The top block of the floor: at most one block of stone above it, counting itself. */
    public static final ConditionSource ON_FLOOR = context -> context.stoneDepthAbove <= 1;
    /** The floor's top block and the surface-depth blocks under it. */
    public static final ConditionSource UNDER_FLOOR = context -> context.stoneDepthAbove <= 1 + context.surfaceDepth;

    public interface ConditionSource {
        boolean test(Context context);
    }

    /** Gives the cell's block, or null when the rule does not apply there. */
    public interface RuleSource {
        @Nullable
        BlockState tryApply(Context context);
    }

    /** True where the noise's value at the cell lies within the bounds. */
    public static ConditionSource noiseCondition(ResourceKey<NormalNoise.NoiseParameters> noise, double min, double max) {
        return context -> {
            // A noise missing from the context counts as 0, where Minecraft's samples the noise at
            // the cell.
            double value = context.noise.getOrDefault(noise, 0.0);
            return value >= min && value <= max;
        };
    }

    /** The first rule that gives a block. */
    public static RuleSource sequence(RuleSource... rules) {
        // No rules give null here, where Minecraft's sequence throws.
        List<RuleSource> list = List.of(rules);
        return context -> {
            for (RuleSource rule : list) {
                BlockState state = rule.tryApply(context);
                if (state != null) return state;
            }
            return null;
        };
    }

    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
        return context -> condition.test(context) ? rule.tryApply(context) : null;
    }

    public static RuleSource state(BlockState state) {
        return context -> state;
    }

    /** One cell of a column: how deep it lies under the floor, the column's surface depth and noise values. */
    public static class Context {
        final int stoneDepthAbove;
        final int surfaceDepth;
        final Map<ResourceKey<NormalNoise.NoiseParameters>, Double> noise;

        public Context(int stoneDepthAbove, int surfaceDepth, Map<ResourceKey<NormalNoise.NoiseParameters>, Double> noise) {
            this.stoneDepthAbove = stoneDepthAbove;
            this.surfaceDepth = surfaceDepth;
            this.noise = noise;
        }
    }
}
