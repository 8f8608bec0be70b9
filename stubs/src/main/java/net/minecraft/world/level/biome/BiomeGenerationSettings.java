// Stand-in for Minecraft's BiomeGenerationSettings: only the members this mod calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** The placed features of a biome, by generation step. */
public class BiomeGenerationSettings {
    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features;

    private BiomeGenerationSettings(Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features) {
        this.features = features;
    }

    /** The placed features by step (the host keeps a list per step, in step order). */
    public Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features() {
        return features;
    }

    public static class Builder {
        private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

        /**
         * Both getters are ignored here; Minecraft's builder keeps them to look up features added
         * by key.
         */
        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> carvers) {
        }

        public Builder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature);
            return this;
        }

        public BiomeGenerationSettings build() {
            return new BiomeGenerationSettings(features);
        }
    }
}
