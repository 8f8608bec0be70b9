// Stand-in for Minecraft's KilledTrigger: only the members this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;

public class KilledTrigger {
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final EntityPredicate.Builder entity;

        private TriggerInstance(EntityPredicate.Builder entity) {
            this.entity = entity;
        }

        /** Met when the player kills an entity the predicate matches. */
        public static TriggerInstance m_48134_(EntityPredicate.Builder entity) {
            return new TriggerInstance(entity);
        }

        @Override
        public JsonObject serializeToJson() {
            JsonObject conditions = new JsonObject();
            conditions.add("entity", entity.serializeToJson());
            JsonObject json = new JsonObject();
            json.addProperty("trigger", "minecraft:player_killed_entity");
            json.add("conditions", conditions);
            return json;
        }
    }
}
