/*
 * Static wrappers that send chat or action-bar text to a player, including a randomly chosen
 * translatable line.
 */
package com.jalvenor.mythsandlegends.api.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class MLSendMessageToPlayerHelper {
    public static void sendRandomMessage(String pType, Player pPlayer, int pBound) {
        // Picks an index from 0 to pBound - 1, so pBound must be at least 1. For example, a bound
        // of 3 selects a key ending in pType followed by 0, 1 or 2.
        int randomIndex = pPlayer.getRandom().nextInt(0, pBound);
        pPlayer.sendSystemMessage(Component.translatable("text.mythsandlegends.black_charro_" + pType + randomIndex));
    }

    public static void sendMessage(Component pComponent, Player pPlayer) {
        pPlayer.sendSystemMessage(pComponent);
    }

    /**
     * When pActionBar is true, the text appears above the hotbar instead of in chat.
     */
    public static void displayClientMessage(Component pComponent, Player pPlayer, boolean pActionBar) {
        pPlayer.displayClientMessage(pComponent, pActionBar);
    }
}
