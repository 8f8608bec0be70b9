// Stand-in for Minecraft's LootTable: only its builder, which gives the table's JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    public static Builder m_79147_() {
        return new Builder();
    }

    public static Builder lootTable() {
        return m_79147_();
    }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        private ResourceLocation randomSequence;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder withPool(LootPool.Builder pool) {
            return m_79161_(pool);
        }

        public Builder m_287223_(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            return m_287223_(randomSequence);
        }

        /** The table's file, checked against the parameter set of its sub-provider. */
        public JsonObject build(LootContextParamSet paramSet) {
            // Takes the parameter set here and returns JSON, whereas Minecraft's builder takes the
            // set through a separate setter and returns a LootTable.
            JsonObject json = new JsonObject();
            json.addProperty("type", paramSet.name());
            json.add("pools", pools);
            if (randomSequence != null) {
                json.addProperty("random_sequence", randomSequence.toString());
            }
            return json;
        }
    }
}
