// Stand-in for Minecraft's Biome: only named, and built by its builder; the level answers which tags its biome is in.
package net.minecraft.world.level.biome;

public class Biome {
    private boolean hasPrecipitation;
    private float downfall;
    private float temperature;
    private BiomeGenerationSettings generationSettings;
    private MobSpawnSettings mobSpawnSettings;
    private BiomeSpecialEffects specialEffects;

    public BiomeSpecialEffects getSpecialEffects() {
        return specialEffects;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSpawnSettings;
    }

    public boolean hasPrecipitation() {
        return hasPrecipitation;
    }

    public float getBaseTemperature() {
        return temperature;
    }

    public float getDownfall() {
        return downfall;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public static class BiomeBuilder {
        private final Biome biome = new Biome();

        public BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            biome.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public BiomeBuilder downfall(float downfall) {
            biome.downfall = downfall;
            return this;
        }

        public BiomeBuilder temperature(float temperature) {
            biome.temperature = temperature;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings settings) {
            biome.generationSettings = settings;
            return this;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings settings) {
            biome.mobSpawnSettings = settings;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects effects) {
            biome.specialEffects = effects;
            return this;
        }

        /**
         * Hands back the one biome this builder has been filling, with no check, so a second build
         * gives the same object; Minecraft's build makes a new biome and throws when a setting is
         * missing.
         */
        public Biome build() {
            return biome;
        }
    }
}
