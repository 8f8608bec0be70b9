/*
 * Holds one ability's current and maximum value, keyed by id.
 */
package com.jalvenor.mythsandlegends.client.gui.hud;

import net.minecraft.resources.ResourceLocation;

public record AbilityMeter(ResourceLocation id, int current, int max) {
}
