// Stand-in for Minecraft's PlayerTrigger: only the members this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;

public class PlayerTrigger {
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final String trigger;

        private TriggerInstance(String trigger) {
            this.trigger = trigger;
        }

        /** Met on the player's next tick. */
        public static TriggerInstance m_272050_() {
            return new TriggerInstance("minecraft:tick");
        }

        @Override
        public JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            json.addProperty("trigger", trigger);
            return json;
        }
    }
}
