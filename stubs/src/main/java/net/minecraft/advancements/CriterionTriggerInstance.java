// Stand-in for Minecraft's CriterionTriggerInstance: a criterion's trigger and conditions, as the advancement JSON gives them.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    /** The criterion's JSON: {"trigger": ..., "conditions": {...}}. */
    JsonObject serializeToJson();
}
