/*
 * Draws ability meters below the crosshair after each GUI layer renders. It only draws when a
 * player exists, the HUD is shown, the camera is first person and the main-hand item is an
 * IAbilityHudItem. Each meter from AbilityHudData gets its provider from AbilityHudRegistry by id,
 * and meters without one are skipped.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.api.item.IAbilityHudItem;
import com.jalvenor.mythsandlegends.client.gui.hud.AbilityHudData;
import com.jalvenor.mythsandlegends.client.gui.hud.AbilityHudProvider;
import com.jalvenor.mythsandlegends.client.gui.hud.AbilityMeter;
import com.jalvenor.mythsandlegends.registry.AbilityHudRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

public class AbilityHudOverlayEvent {

    @SubscribeEvent
    public static void onRenderHud(RenderGuiLayerEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.player == null) {
            return;
        }

        if (minecraft.options.hideGui || !minecraft.options.getCameraType().isFirstPerson()) {
            return;
        }

        ItemStack stack = minecraft.player.getMainHandItem();
        if (!(stack.getItem() instanceof IAbilityHudItem)) {
            return;
        }

        GuiGraphics gui = event.getGuiGraphics();

        for (AbilityMeter meter : AbilityHudData.getAll()) {
            AbilityHudProvider provider = AbilityHudRegistry.get(meter.id());
            // A missing provider skips only that meter, so the other meters still draw.
            if (provider == null) {
                continue;
            }

            int width = provider.getWidth(meter.max());
            // Centres the meter horizontally; a guiWidth of 320 and a width of 60 give x = 160 -
            // 30 = 130.
            int x = gui.guiWidth() / 2 - width / 2;
            // The net offset is 18 below the screen centre. Every meter uses this same y, so
            // meters drawn later land on top of earlier ones.
            int y = gui.guiHeight() / 2 - 7 + 25;
            provider.render(gui, x, y, meter.current(), meter.max());
        }
    }
}
