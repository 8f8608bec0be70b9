package com.jalvenor.mythsandlegends.client.gui.screen;

import com.jalvenor.mythsandlegends.client.gui.menu.StoneSanctumMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The screen of the Stone Sanctum table's menu.
 */
@OnlyIn(Dist.CLIENT)
public class StoneSanctumScreen extends AbstractContainerScreen<StoneSanctumMenu> {

    public StoneSanctumScreen(StoneSanctumMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }
}
