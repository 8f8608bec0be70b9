/*
 * Client-side Forge handlers for the mod's screen effects. Nearby EffectScreenShake entities add
 * up into a camera shake. The PETRIFIED effect clears the movement keys each tick and cancels
 * attack and use inputs. A living BlackCharroEntity within 30 blocks in the overworld pulls in a
 * short, black, spherical fog. Boss bars whose display name has an entry in BossBar.bossBarMap are
 * drawn as a background, a health fill and an overlay texture, all centered on screen. The
 * handlers share no state, and each reads the current client instance when its event fires.
 */
package com.jalvenor.mythsandlegends.event;

import com.mojang.blaze3d.shaders.FogShape;
import com.jalvenor.mythsandlegends.client.gui.BossBar;
import com.jalvenor.mythsandlegends.client.render.layer.player.ArmorFirstPersonRenderer;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.registry.MLEffects;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EventBusClientEvents
{
    /**
     * Drawn at full width under every custom health bar.
     */
    private static final ResourceLocation BAR_BACKGROUND = ResourceLocation.fromNamespaceAndPath("mythsandlegends",
            "textures/gui/sprites/bar/background.png");

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event)
    {
        Player player = Minecraft.m_91087_().f_91074_;
        // The partial tick is added to the tick count so the shake moves smoothly between game
        // ticks.
        float delta = Minecraft.m_91087_().m_91296_();

        if (player != null)
        {
            float ticksExistedDelta = player.f_19797_ + delta;
            float shakeAmplitude = 0.0f;

            // Only shake entities inside a 20-block box around the player are considered, and each
            // must also be closer than its own radius to add its amount.
            for (EffectScreenShake ScreenShake : player.m_9236_().m_45976_
                (EffectScreenShake.class, player.m_20191_().m_82377_(20, 20, 20)))
            {
                if (ScreenShake.m_20270_(player) < ScreenShake.getRadius())
                {
                    shakeAmplitude += ScreenShake.getShakeAmount(player, delta);
                }

                // Total strength is capped at 1, so each axis swings at most 25 degrees.
                if (shakeAmplitude > 1.0f) shakeAmplitude = 1.0f;

                // Each axis uses a different frequency (3, 5 and 4) so the three motions do not
                // move in step. Example: amplitude 0.5 with the cosine at 1 adds 12.5 degrees of
                // pitch.
                event.setPitch((float) (event.getPitch() 
                + (shakeAmplitude * Math.cos(ticksExistedDelta * 3 + 2) * 25)));
                
                event.setYaw((float) (event.getYaw()
                + (shakeAmplitude * Math.cos(ticksExistedDelta * 5 + 1) * 25)));
                
                event.setRoll((float) (event.getRoll() 
                + (shakeAmplitude * Math.cos(ticksExistedDelta * 4) * 25)));
            }
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event)
    {
        if (!isGameActive()) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Runs every client tick before the petrified check, whatever effects the player has.
        ArmorFirstPersonRenderer.clientTick(player);

        // Petrified players cannot move, sneak or jump
        if (player.m_21023_(MLEffects.PETRIFIED.get()))
        {
            // The six keys are released on every client tick while the effect lasts; once it ends
            // they respond normally again.
            mc.f_91066_.f_92085_.m_7249_(false);
            mc.f_91066_.f_92087_.m_7249_(false);
            mc.f_91066_.f_92086_.m_7249_(false);
            mc.f_91066_.f_92088_.m_7249_(false);
            mc.f_91066_.f_92090_.m_7249_(false);
            mc.f_91066_.f_92089_.m_7249_(false);
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.InteractionKeyMappingTriggered event)
    {
        if (shouldBlockInputs())
        {
            // Hides the arm swing as well as cancelling the attack, use or pick action.
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event)
    {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        Entity cameraEntity = mc.f_91075_;
        if (cameraEntity == null) return;
        
        // Compares only the dimension path, so an "overworld" in any namespace matches.
        boolean inOverworld = mc.f_91073_.m_46472_().m_135782_().m_135815_().equals("overworld");
        // Counts living BlackCharroEntity mobs within 30 blocks of the camera entity's bounds, not
        // the player's.
        List<Entity> nearbyBosses = mc.f_91073_.m_6249_(cameraEntity, 
            cameraEntity.m_20191_().m_82400_(30),
            entity -> entity instanceof BlackCharroEntity boss && boss.m_6084_()
        );

        if (inOverworld && !nearbyBosses.isEmpty())
        {
            // Fog starts 2.5 blocks out and is total at 15; cancelling the event tells Forge to
            // use these values.
            event.setNearPlaneDistance(2.5f);
            event.setFarPlaneDistance(15f);
            event.setFogShape(FogShape.SPHERE);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderFogColor(ViewportEvent.ComputeFogColor event)
    {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        Entity cameraEntity = mc.f_91075_;
        if (cameraEntity == null) return;
        
        boolean inOverworld = mc.f_91073_.m_46472_().m_135782_().m_135815_().equals("overworld");
        List<Entity> nearbyBosses = mc.f_91073_.m_6249_(cameraEntity, 
            cameraEntity.m_20191_().m_82400_(30),
            entity -> entity instanceof BlackCharroEntity boss && boss.m_6084_()
        );

        if (inOverworld && !nearbyBosses.isEmpty())
        {
            // Black fog in the same situation as onRenderFog; this event needs no cancel for the
            // colors to apply.
            event.setRed(0.0f);
            event.setGreen(0.0f);
            event.setBlue(0.0f);
        }
        
    }
    

    @SubscribeEvent
    public static void onCustomGuiOverlay(CustomizeGuiOverlayEvent.BossEventProgress event)
    {
        BossEvent bossEvent = event.getBossEvent();
        String bossName = bossEvent.m_18861_().getString();

        // Keyed by the bar's displayed name text, so a bar whose name has no entry keeps vanilla
        // drawing.
        BossBar bossBar = BossBar.bossBarMap.get(bossName);

        if (bossBar != null)
        {
            // Cancelling stops the vanilla bar from drawing; the custom one is drawn in its place.
            event.setCanceled(true);
            prepareBossBar(event, bossBar);
        }
    }

    private static void prepareBossBar(CustomizeGuiOverlayEvent.BossEventProgress event, BossBar bossBar)
    {
        // The increment is the vertical gap left before the next boss bar.
        event.setIncrement(bossBar.getIncrement());
        
        // Both rows are placed relative to the event's y, shifted up 12 pixels.
        renderHealthBar(event, bossBar.getBarHealthOffsetX(), event.getY() + bossBar.getBarHealthPosY() - 12,
        bossBar.getBarHealthWidth(), bossBar.getBarHealthHeight(), bossBar.getBarColor());
        
        renderBarOverlay(event.getY() + bossBar.getBarOverlayPosY() - 12, bossBar.getBarOverlayWidth(),
        bossBar.getBarOverlayHeight(), bossBar.getBarOverlay());
    }

    private static void renderHealthBar(CustomizeGuiOverlayEvent.BossEventProgress event, int OffsetX, int y, int Width, int Height, ResourceLocation barColor)
    {
        BossEvent bossEvent = event.getBossEvent();
        // Centered on the scaled GUI width, then shifted by OffsetX. Example: a GUI width of 480,
        // a bar width of 182 and an offset of 0 give x = 149.
        int x = (Minecraft.m_91087_().m_91268_().m_85445_() - Width) / 2 + OffsetX;
        Minecraft minecraft = Minecraft.m_91087_();
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, bufferSource);
        

        guiGraphics.m_280163_(BAR_BACKGROUND, x, y, 0, 0, Width, Height, Width, Height);
        // The fill is progress times width, truncated: progress 0.5 on a 182-wide bar draws 91
        // pixels, and an empty bar draws only the background.
        if (bossEvent.m_142717_() > 0.0F) 
            guiGraphics.m_280163_(barColor, x, y, 0, 0, (int)(bossEvent.m_142717_() * Width), Height, Width, Height);
    }

    /**
	 * Draws the given overlay texture horizontally centered on screen.
     * @param y
     * @param Width
     * @param Height
     * @param BOSS_TEXTURE
	 */
    public static void renderBarOverlay( int y, int Width, int Height,  ResourceLocation BOSS_TEXTURE)
	{
        Minecraft minecraft = Minecraft.m_91087_();
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, bufferSource);
        // Same centering as the health bar, but with no offset.
        int x = (minecraft.m_91268_().m_85445_() - Width) / 2;

        guiGraphics.m_280163_(BOSS_TEXTURE, x, y, 0, 0, Width, Height, Width, Height);
	}

    public static boolean isGameActive()
    {
        // True only when both a client level and a local player exist.
        return !(Minecraft.m_91087_().f_91073_ == null || Minecraft.m_91087_().f_91074_ == null);
    }

    private static boolean shouldBlockInputs()
    {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;

        // Same PETRIFIED test as onTick; returns false when there is no player.
        return mc.f_91074_.m_21023_(MLEffects.PETRIFIED.get());
    }
}
