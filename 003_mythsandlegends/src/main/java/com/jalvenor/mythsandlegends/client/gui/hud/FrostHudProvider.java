/*
 * Draws the frost ability meter as a row of 16 by 5 pixel segments, one for each point of the
 * maximum, with the first current segments filled.
 */
package com.jalvenor.mythsandlegends.client.gui.hud;

import com.jalvenor.mythsandlegends.registry.MLAbilities;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class FrostHudProvider implements AbilityHudProvider {
    private static final ResourceLocation BAR_BACKGROUND = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/ability_bar/bar_background.png");
    private static final ResourceLocation FROST_BAR = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/ability_bar/frost_bar.png");
    private static final int WIDTH = 16;
    private static final int HEIGHT = 5;

    @Override
    public int getWidth(int max) {
        // The width grows linearly with the maximum: a maximum of 3 needs 48 pixels.
        return max * WIDTH;
    }

    @Override
    public ResourceLocation id() {
        return MLAbilities.FROST;
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, int current, int max) {
        for (int i = 0; i < max; i++) {
            gui.blit(BAR_BACKGROUND, x + i * WIDTH, y, 0.0F, 0.0F, WIDTH, HEIGHT, WIDTH, HEIGHT);
            // With current 2 and max 3, the segments at x and x+16 get the frost fill over the
            // background, while the one at x+32 stays empty.
            if (i < current) {
                gui.blit(FROST_BAR, x + i * WIDTH, y, 0.0F, 0.0F, WIDTH, HEIGHT, WIDTH, HEIGHT);
            }
        }
    }
}
