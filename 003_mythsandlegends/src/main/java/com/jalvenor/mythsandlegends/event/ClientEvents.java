/*
 * Client-side handlers for camera shake from nearby EffectScreenShake entities and for the
 * petrified effect, which greys the player and blocks attacks, walking and interactions. They also
 * open the research screen on its key, draw dense dark fog in the Umbral Wasteland, and replace
 * vanilla boss bars with custom ones when a BossBar is mapped to the boss name. isBloodMoonActive
 * is a public flag read by the moon render hook.
 */
package com.jalvenor.mythsandlegends.event;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.jalvenor.mythsandlegends.client.gui.BossBar;
import com.jalvenor.mythsandlegends.client.gui.screen.research.ResearchScreen;
import com.jalvenor.mythsandlegends.client.render.layer.living.ArmorFirstPersonRenderer;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

@EventBusSubscriber(modid = "mythsandlegends", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientEvents {
    private static final ResourceLocation BAR_BACKGROUND = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/background.png");

    /**
     * Read by onRenderMoonEvent; none of these handlers write it.
     */
    public static boolean isBloodMoonActive = false;

    /**
     * Opens the research tree; registered with the other client parts at the mod's start.
     */
    public static final KeyMapping OPEN_RESEARCH = new KeyMapping("key.mythsandlegends.open_research", InputConstants.KEY_R, "key.categories.mythsandlegends");

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Player player = Minecraft.getInstance().player;
        // Adding the partial tick to tickCount gives a time that keeps moving between ticks, so
        // the cosine shake stays smooth.
        float delta = (float)Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
        float ticksExistedDelta = (float)player.tickCount + delta;

        if (!Minecraft.getInstance().isPaused() && player != null) {
            float shakeAmplitude = 0.0F;

            List<EffectScreenShake> effectScreenShakes = player.level().getEntitiesOfClass(EffectScreenShake.class,
                    player.getBoundingBox().inflate(20.0D, 20.0D, 20.0D));

            for(EffectScreenShake screenShake : effectScreenShakes) {
                // Shakers in the 20-block search box only count if the player is inside their own
                // radius.
                if (screenShake.distanceTo(player) < screenShake.getRadius()) {
                    shakeAmplitude += screenShake.getShakeAmount(player, delta);
                }
            }

            // The summed amplitude is capped at 1, so each axis moves at most 25 degrees.
            if (shakeAmplitude > 1.0F) {
                shakeAmplitude = 1.0F;
            }

            // Each axis uses its own frequency (3, 5 and 4) and phase, so the shake does not
            // follow a single line.
            event.setPitch((float)(event.getPitch() + shakeAmplitude * Math.cos(ticksExistedDelta * 3.0F + 2.0F) * 25.0D));
            event.setYaw((float)(event.getYaw() + shakeAmplitude * Math.cos(ticksExistedDelta * 5.0F + 1.0F) * 25.0D));
            event.setRoll((float)(event.getRoll() + shakeAmplitude * Math.cos(ticksExistedDelta * 4.0F) * 25.0D));
        }
    }

    @SubscribeEvent
    public static void onEntityRenderer(RenderLivingEvent.Pre<LivingEntity, ?> event) {
        // Greys petrified players before they render. onEntityRenderPost resets the colour after
        // every living entity, so the tint does not carry over to later draws.
        if (event.getEntity() instanceof Player player)
            if (player.hasEffect(MLEffects.PETRIFIED))
                RenderSystem.setShaderColor(0.5F, 0.5F, 0.5F, 1.0F);
    }

    @SubscribeEvent
    public static void onEntityRenderPost(RenderLivingEvent.Post<LivingEntity, ?> event) {
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Petrified players cannot attack.
            if (player.hasEffect(MLEffects.PETRIFIED))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onTick(ClientTickEvent.Pre event) {
        if (!isGameActive()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        if (player == null) {
            return;
        }

        ArmorFirstPersonRenderer.clientTick(player);

        if (player.hasEffect(MLEffects.PETRIFIED)) {
            // Releasing the four movement keys every tick stops walking; jump and sneak keys are
            // left alone.
            mc.options.keyUp.setDown(false);
            mc.options.keyDown.setDown(false);
            mc.options.keyLeft.setDown(false);
            mc.options.keyRight.setDown(false);
        }

        // Each press opens the research tree; the tree closes itself on the same key.
        while (OPEN_RESEARCH.consumeClick()) {
            // Each queued click opens a new screen, so several presses in one tick replace it each
            // time.
            mc.setScreen(new ResearchScreen(Component.translatable("research.mythsandlegends.title")));
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.InteractionKeyMappingTriggered event) {
        // Blocks attack, use and pick-block actions and their arm swing while petrified.
        if (shouldBlockInputs()) {
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.level == null || mc.player == null) return;
        if (mc.player.isCreative() || mc.player.isSpectator()) return;
        // Under blindness the vanilla fog is left in place.
        if (mc.player.hasEffect(MobEffects.BLINDNESS)) return;

        Entity cameraEntity = mc.cameraEntity;
        if (cameraEntity == null) return;

        if (mc.level.getBiome(cameraEntity.blockPosition()).is(MLBiomes.UMBRAL_WASTELAND)) {
            // Fog starts at 40 blocks and is full at 80, in a sphere. The event is cancelled so
            // these values are used instead of the defaults.
            event.setNearPlaneDistance(40.0f);
            event.setFarPlaneDistance(80.0f);
            event.setFogShape(FogShape.SPHERE);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.level == null || mc.player == null) return;
        if (mc.player.isCreative() || mc.player.isSpectator()) return;

        Entity cameraEntity = mc.cameraEntity;
        if (cameraEntity == null) return;

        if (mc.level.getBiome(cameraEntity.blockPosition()).is(MLBiomes.UMBRAL_WASTELAND)) {
            // A near-black blue fog colour; unlike the fog distance, it still applies under
            // blindness.
            event.setRed(0.03f);
            event.setGreen(0.06f);
            event.setBlue(0.15f);
        }
    }

    @SubscribeEvent
    public static void onBossGuiOverlay(CustomizeGuiOverlayEvent.BossEventProgress event) {
        BossEvent bossEvent = event.getBossEvent();
        Component name = bossEvent.getName();

        String bossName;
        // Translatable names match by their key, and others by lower-cased trimmed text, so " Boss
        // " looks up "boss".
        if (name.getContents() instanceof TranslatableContents tc) {
            bossName = tc.getKey();
        } else {
            bossName = name.getString().toLowerCase(Locale.ROOT).trim();
        }

        BossBar bossBar = BossBar.bossBarMap.get(bossName);

        if (bossBar != null) {
            // Cancelling hides the vanilla bar, and the custom one is drawn in its place.
            event.setCanceled(true);
            prepareBossBar(event, bossBar);
        }
    }

    @SubscribeEvent
    public static void onRenderMoonEvent(RenderLevelStageEvent event) {
        if (!ClientEvents.isBloodMoonActive) return;

        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;

        ClientLevel level = Minecraft.getInstance().level;

        if (level == null || level.isDay()) return;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(0.6f, 0.0f, 0.0f, 0.25f);
        RenderSystem.disableBlend();
    }

    private static void prepareBossBar(CustomizeGuiOverlayEvent.BossEventProgress event, BossBar bossBar) {
        // The increment sets how far down the next boss bar is placed.
        event.setIncrement(bossBar.getIncrement());
        // Positions from BossBar are relative to the event's y, shifted up by 12.
        renderHealthBar(event, bossBar.getBarHealthOffsetX(), event.getY() + bossBar.getBarHealthPosY() - 12, bossBar.getBarHealthWidth(), bossBar.getBarHealthHeight(), bossBar.getBarColor());
        renderBarOverlay(event.getY() + bossBar.getBarOverlayPosY() - 12, bossBar.getBarOverlayWidth(), bossBar.getBarOverlayHeight(), bossBar.getBarOverlay());
    }

    private static void renderHealthBar(CustomizeGuiOverlayEvent.BossEventProgress event, int offsetX, int y, int width, int height, ResourceLocation barColor) {
        BossEvent bossEvent = event.getBossEvent();
        // Centred in the scaled window, then shifted by offsetX; for example, width 200 in a
        // 480-wide window gives 140 before the offset.
        int x = (Minecraft.getInstance().getWindow().getGuiScaledWidth() - width) / 2 + offsetX;
        Minecraft minecraft = Minecraft.getInstance();
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, bufferSource);
        guiGraphics.blit(BAR_BACKGROUND, x, y, 0, 0, width, height, width, height);

        if (bossEvent.getProgress() > 0) {
            // Fill width is progress times width, truncated; for example, 0.455 of 200 gives 91.
            guiGraphics.blit(barColor, x, y, 0, 0, (int) (bossEvent.getProgress() * width), height, width, height);
        }
    }

    public static void renderBarOverlay(int y, int width, int height, ResourceLocation bossTexture) {
        Minecraft minecraft = Minecraft.getInstance();
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, bufferSource);
        int x = (minecraft.getWindow().getGuiScaledWidth() - width) / 2;
        // Centred without offsetX and drawn after the health bar, so it sits on top.
        guiGraphics.blit(bossTexture, x, y, 0, 0, width, height, width, height);
    }

    public static boolean isGameActive() {
        // Lets onTick skip menus and loading, where there is no world or player.
        return Minecraft.getInstance().level != null && Minecraft.getInstance().player != null;
    }


    private static boolean shouldBlockInputs() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.player.hasEffect(MLEffects.PETRIFIED);
    }


}
