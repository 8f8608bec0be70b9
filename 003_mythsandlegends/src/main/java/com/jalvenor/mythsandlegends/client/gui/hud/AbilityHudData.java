/*
 * Stores the latest ability meter for each ability id on the client. update replaces any earlier
 * meter with the same id, and getAll returns the map's live values view, in no set order.
 */
package com.jalvenor.mythsandlegends.client.gui.hud;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AbilityHudData {
    private static final Map<ResourceLocation, AbilityMeter> METERS = new HashMap<>();

    public static void update(AbilityMeter meter) {
        METERS.put(meter.id(), meter);
    }

    public static AbilityMeter get(ResourceLocation id) {
        return METERS.get(id);
    }

    public static Collection<AbilityMeter> getAll() {
        return METERS.values();
    }

    public static void remove(ResourceLocation id) {
        METERS.remove(id);
    }
}
