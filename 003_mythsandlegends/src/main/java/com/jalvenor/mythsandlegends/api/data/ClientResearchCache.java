/*
 * Client-side copy of the completed research ids, replaced as a whole by set.
 * PlayerResearchData.hasCompleted reads it when running on the client.
 */
package com.jalvenor.mythsandlegends.api.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientResearchCache {
    private static final Set<ResourceLocation> completed = new HashSet<>();

    public static void set(Set<ResourceLocation> newCompleted) {
        // Clearing first makes set a full replacement, so ids absent from the new set stop
        // counting as completed here.
        completed.clear();
        completed.addAll(newCompleted);
    }

    public static boolean hasCompleted(ResourceLocation id) {
        return completed.contains(id);
    }

    public static void clear() {
        completed.clear();
    }
}
