// Stand-in for Minecraft's BiomeSpecialEffects: only the members this mod calls.
package net.minecraft.world.level.biome;

/** The colours, sound and particles of a biome. */
public class BiomeSpecialEffects {
    private int waterColor;
    private int waterFogColor;
    private int skyColor;
    private int fogColor;
    private GrassColorModifier grassColorModifier = GrassColorModifier.NONE;
    private int foliageColorOverride;
    private AmbientMoodSettings ambientMoodSound;
    private AmbientParticleSettings ambientParticle;

    public int getWaterColor() {
        return waterColor;
    }

    public int getWaterFogColor() {
        return waterFogColor;
    }

    public int getSkyColor() {
        return skyColor;
    }

    public int getFogColor() {
        return fogColor;
    }

    /**
     * Always present here, holding 0 when no colour was set; Minecraft gives an empty Optional
     * when there is no override.
     */
    public java.util.Optional<Integer> getFoliageColorOverride() {
        return java.util.Optional.of(foliageColorOverride);
    }

    public GrassColorModifier getGrassColorModifier() {
        return grassColorModifier;
    }

    public java.util.Optional<AmbientMoodSettings> getAmbientMoodSettings() {
        return java.util.Optional.ofNullable(ambientMoodSound);
    }

    public java.util.Optional<AmbientParticleSettings> getAmbientParticleSettings() {
        return java.util.Optional.ofNullable(ambientParticle);
    }

    public enum GrassColorModifier {
        NONE
    }

    public static class Builder {
        private final BiomeSpecialEffects effects = new BiomeSpecialEffects();

        public Builder waterColor(int color) {
            effects.waterColor = color;
            return this;
        }

        public Builder waterFogColor(int color) {
            effects.waterFogColor = color;
            return this;
        }

        public Builder skyColor(int color) {
            effects.skyColor = color;
            return this;
        }

        public Builder fogColor(int color) {
            effects.fogColor = color;
            return this;
        }

        public Builder grassColorModifier(GrassColorModifier modifier) {
            effects.grassColorModifier = modifier;
            return this;
        }

        public Builder foliageColorOverride(int color) {
            effects.foliageColorOverride = color;
            return this;
        }

        public Builder ambientMoodSound(AmbientMoodSettings mood) {
            effects.ambientMoodSound = mood;
            return this;
        }

        public Builder ambientParticle(AmbientParticleSettings particle) {
            effects.ambientParticle = particle;
            return this;
        }

        /**
         * Returns the builder's single object without checks; Minecraft's build throws when the
         * fog, water, water fog or sky colour was never set.
         */
        public BiomeSpecialEffects build() {
            return effects;
        }
    }
}
