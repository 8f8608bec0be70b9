/*
 * Draws the Stone Sanctum menu's panel behind its slots. Slots, items and labels come from
 * AbstractContainerScreen's defaults.
 */
package com.jalvenor.mythsandlegends.client.gui.screen;

import com.jalvenor.mythsandlegends.client.gui.menu.StoneSanctumMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The screen of the Stone Sanctum table's menu.
 */
@OnlyIn(Dist.CLIENT)
public class StoneSanctumScreen extends AbstractContainerScreen<StoneSanctumMenu> {
    // The table's panel, the texture its JEI category draws too.
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/container/stone_sanctum.png");

    public StoneSanctumScreen(StoneSanctumMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Copies the texture's top-left imageWidth by imageHeight region to the screen's leftPos
        // and topPos. Those sizes are the defaults, 176 by 166, since this screen never changes
        // them.
        guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }
}
