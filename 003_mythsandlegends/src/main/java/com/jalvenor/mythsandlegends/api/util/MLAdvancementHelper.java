package com.jalvenor.mythsandlegends.api.util;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Grants advancements from code, for those whose criteria no trigger completes.
 */
public class MLAdvancementHelper {
    /**
     * Awards every criterion of the named advancement the player does not have yet; an advancement
     * that no data pack defines is skipped.
     */
    public static void grant(ServerPlayer player, ResourceLocation id) {
        AdvancementHolder advancement = player.getServer().getAdvancements().get(id);
        if (advancement == null) return;

        // Starts tracking the advancement when the player has no progress on it yet.
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advancement);
        // Only the missing criteria are awarded, so granting an advancement already done changes
        // nothing.
        for (String criterion : progress.getRemainingCriteria()) {
            player.getAdvancements().award(advancement, criterion);
        }
    }
}
