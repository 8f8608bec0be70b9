/*
 * Handles a research-unlocked message on the client by queueing a ResearchToast with the given
 * count and id on the game's toast manager. A null id makes the toast show the count line.
 */
package com.jalvenor.mythsandlegends.client.gui.hud;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class ResearchUnlockedPacketHandler {
    public static void handle(int unlockedCount, @Nullable ResourceLocation researchId) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getToasts().addToast(new ResearchToast(unlockedCount, researchId));
    }
}
