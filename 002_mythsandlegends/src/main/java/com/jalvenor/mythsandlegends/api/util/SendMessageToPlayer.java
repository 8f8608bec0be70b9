/*
 * Static helpers that send chat text to a player; sendRandomMessage builds a text key from a fixed
 * prefix, the type and a random index, so type "taunt" with index 2 gives
 * "text.mythsandlegends.black_charro_taunt2".
 */
package com.jalvenor.mythsandlegends.api.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class SendMessageToPlayer
{
    public static void sendRandomMessage(String pType, Player pPlayer, int pBound)
    {
        int randomIndex = pPlayer.m_217043_().m_216339_(0, pBound);
        pPlayer.m_213846_(Component.m_237115_("text.mythsandlegends.black_charro_" + pType + randomIndex));
    }

    public static void sendRandomMessage(String pType, Player pPlayer)
    {
        // The two-argument form always passes 5 as the bound.
        sendRandomMessage(pType, pPlayer, 5);
    }

    public static void sendMessage(Component pComponent, Player pPlayer)
    {
        pPlayer.m_213846_(pComponent);
    }

    public static void displayClientMessage(Component pComponent, Player pPlayer, boolean pActionBar)
    {
        pPlayer.m_5661_(pComponent, pActionBar);
    }
}
