// Stand-in for Minecraft's LootContext: the table being rolled and its random source.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    @Nullable
    private final ResourceLocation queriedLootTableId;

    private LootContext(LootParams params, RandomSource random, @Nullable ResourceLocation queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource getRandom() {
        return random;
    }

    /** NeoForge's addition: the id of the table being rolled, null when it has none. */
    @Nullable
    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public static class Builder {
        private final LootParams params;
        private RandomSource random;
        private ResourceLocation queriedLootTableId;

        public Builder(LootParams params) {
            this.params = params;
        }

        public Builder withOptionalRandomSource(RandomSource random) {
            this.random = random;
            return this;
        }

        public Builder withQueriedLootTableId(ResourceLocation id) {
            this.queriedLootTableId = id;
            return this;
        }

        /**
         * Minecraft's create takes an optional random-sequence id that it uses before the level's
         * random when none is set; this stub always falls back to the level's random.
         */
        public LootContext create() {
            return new LootContext(params, random != null ? random : params.getLevel().getRandom(), queriedLootTableId);
        }
    }
}
