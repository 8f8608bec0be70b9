/*
 * Defines how one ability draws its meter at a position, and how getWidth gives the meter's pixel
 * width for a given maximum.
 */
package com.jalvenor.mythsandlegends.client.gui.hud;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public interface AbilityHudProvider {
    ResourceLocation id();
    void render(GuiGraphics gui, int x, int y, int current, int max);
    int getWidth(int max);
}
