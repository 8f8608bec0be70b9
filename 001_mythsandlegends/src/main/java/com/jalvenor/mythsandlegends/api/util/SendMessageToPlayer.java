/*
 * Sends chat to a player, either a ready component or one built from a black_charro key, the type
 * string and a random index.
 */
package com.jalvenor.mythsandlegends.api.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class SendMessageToPlayer {
    public SendMessageToPlayer() {

    }

    public static void sendRandomMessage(String pType, Player pPlayer) {
        // E.g. pType "taunt" with index 2 gives the key text.mythsandlegends.black_charro_taunt2.
        int index = pPlayer.m_217043_().m_216339_(0, 5);
        pPlayer.m_213846_(Component.m_237115_("text.mythsandlegends.black_charro_" + pType + index));
    }

    public static void sendMessage(Component pComponent, Player pPlayer) {
        pPlayer.m_213846_(pComponent);
    }
}
