/*
 * Client-side game-bus handlers that darken players under the PETRIFIED effect, cancel attacks by
 * such players, and replace the vanilla boss bar of the boss named "The Black Charro" with a
 * custom drawing. The two render handlers bracket each living-entity render: Pre may set a grey
 * shader color and Post restores white. For the boss bar, onCustomGuiOverlay stops vanilla drawing
 * and looks up a BossBar layout in BossBar.bossBarMap. prepareBossBar then sets the row spacing
 * and draws the health fill and the frame overlay, both centred on the GUI-scaled screen width.
 */
package com.jalvenor.mythsandlegends.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.jalvenor.mythsandlegends.client.gui.BossBar;
import com.jalvenor.mythsandlegends.registry.MLEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

@EventBusSubscriber(modid = "mythsandlegends", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class EventBusClientEvents {
    private static final ResourceLocation BAR_BACKGROUND = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/background.png");

    @SubscribeEvent
    public static void onEntityRenderer(RenderLivingEvent.Pre<LivingEntity, ?> event) {
        // Halving red, green and blue while keeping alpha at 1 draws the player at half
        // brightness.
        if (event.getEntity() instanceof Player player)
            if (player.hasEffect(MLEffects.PETRIFIED))
                RenderSystem.setShaderColor(0.5F, 0.5F, 0.5F, 1.0F);
    }

    @SubscribeEvent
    public static void onEntityRenderPost(RenderLivingEvent.Post<LivingEntity, ?> event) {
        // Shader color is global render state, so it is reset after every entity, petrified or
        // not, to keep the grey from carrying into later draws.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Cancelling the event stops the attack from going ahead.
            if (player.hasEffect(MLEffects.PETRIFIED))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onCustomGuiOverlay(CustomizeGuiOverlayEvent.BossEventProgress event) {
        BossEvent bossEvent = event.getBossEvent();
        String bossName = bossEvent.getName().getString();

        // The match is on the displayed name text, so bosses with any other name keep the vanilla
        // bar.
        if (bossName.equals("The Black Charro")) {
            // Vanilla drawing is cancelled before the lookup, so when the map has no entry for
            // this name, no bar is drawn at all.
            event.setCanceled(true);
            BossBar blackCharroBossBar = BossBar.bossBarMap.get("The Black Charro");

            if (blackCharroBossBar != null)
                prepareBossBar(event, blackCharroBossBar);
        }
    }

    private static void prepareBossBar(CustomizeGuiOverlayEvent.BossEventProgress event, BossBar bossBar) {
        // The increment is the vertical gap the event leaves before the next boss bar.
        event.setIncrement(bossBar.getIncrement());

        // Both bars are placed relative to the event's y, minus 12; for example, y 12 with posY 5
        // gives 5.
        renderHealthBar(
                event,
                bossBar.getBarHealthOffsetX(),
                event.getY() + bossBar.getBarHealthPosY() - 12,
                bossBar.getBarHealthWidth(),
                bossBar.getBarHealthHeight(),
                bossBar.getBarColor()
        );

        renderBarOverlay(
                event.getY() + bossBar.getBarOverlayPosY() - 12,
                bossBar.getBarOverlayWidth(),
                bossBar.getBarOverlayHeight(),
                bossBar.getBarOverlay()
        );
    }

    private static void renderHealthBar(CustomizeGuiOverlayEvent.BossEventProgress event, int OffsetX, int y, int Width, int Height, ResourceLocation barColor) {
        BossEvent bossEvent = event.getBossEvent();
        // Centres the bar and then shifts it by OffsetX; for example, scaled width 480 and Width
        // 182 give (480-182)/2 = 149.
        int x = (Minecraft.getInstance().getWindow().getGuiScaledWidth() - Width) / 2 + OffsetX;

        Minecraft minecraft = Minecraft.getInstance();
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, bufferSource);

        // The background is drawn at full width first, so the coloured fill below covers only its
        // left part.
        guiGraphics.blit(BAR_BACKGROUND, x, y, 0.0F, 0.0F, Width, Height, Width, Height);
        if (bossEvent.getProgress() > 0) {
            // The fill width is progress times Width, truncated; progress 0.5 with Width 182 gives
            // 91. The texture size stays at the full width, so the texture is cropped rather than
            // squeezed.
            guiGraphics.blit(barColor, x, y, 0.0F, 0.0F, (int) (bossEvent.getProgress() * Width), Height, Width, Height);
        }
    }

    public static void renderBarOverlay(int y, int Width, int Height, ResourceLocation BOSS_TEXTURE) {
        Minecraft minecraft = Minecraft.getInstance();
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, bufferSource);

        // Unlike the health bar, the overlay takes no horizontal offset and is always centred.
        int x = (minecraft.getWindow().getGuiScaledWidth() - Width) / 2;
        guiGraphics.blit(BOSS_TEXTURE, x, y, 0.0F, 0.0F, Width, Height, Width, Height);
    }
}
