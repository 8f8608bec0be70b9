// Stand-in for Minecraft's EntityPredicate: only the members this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

/**
 * Keeps only an entity type and writes it as JSON; Minecraft's builder has many more conditions
 * and builds a predicate that matches entities, which this stub cannot do.
 */
public class EntityPredicate {
    public static class Builder {
        private EntityType<?> type;

        public static Builder m_36633_() {
            return new Builder();
        }

        /** Matches entities of the type. */
        public Builder m_36636_(EntityType<?> type) {
            this.type = type;
            return this;
        }

        JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            if (type != null) {
                json.addProperty("type", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
            }
            return json;
        }
    }
}
