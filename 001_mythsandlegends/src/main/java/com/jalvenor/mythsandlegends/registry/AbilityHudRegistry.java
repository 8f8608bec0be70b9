package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.client.gui.hud.AbilityHudProvider;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The HUD providers by ability id; a provider registered under an id already taken replaces it.
 */
public class AbilityHudRegistry {
    /**
     * A plain HashMap with no locking, so register and get share no guard across threads.
     */
    private static final Map<ResourceLocation, AbilityHudProvider> PROVIDERS = new HashMap<>();

    public static void register(AbilityHudProvider provider) {
        PROVIDERS.put(provider.id(), provider);
    }

    public static AbilityHudProvider get(ResourceLocation id) {
        // Null when no provider is registered under the id.
        return PROVIDERS.get(id);
    }
}
