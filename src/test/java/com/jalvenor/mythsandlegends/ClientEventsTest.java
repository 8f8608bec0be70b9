/*
 * Tests the mod's client event handlers by posting NeoForge events on the event bus and reading
 * what they changed: camera angles for a screen shake, fog in the Umbral Wasteland, the sky tint
 * on a blood moon, the grey petrified tint with its released movement keys, and the first-person
 * arm. The tests replace the client's player, level and camera, change the static blood moon flag
 * and the render system's shader colour. Each test therefore saves the client player and level
 * first and restores them all afterwards. playerIn puts a fresh player into a given level and
 * makes it the client's player and camera.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.event.ClientEvents;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client jobs of 003's ClientEvents, the joined client handler: camera shake, fog, sky tint, petrified tint
 * and first-person arm. */
class ClientEventsTest {
    /**
     * The client's own player and level before the test, put back afterwards because the client is
     * shared by all tests.
     */
    private LocalPlayer playerBefore;
    private ClientLevel levelBefore;

    @BeforeEach
    void theModIsLoaded() {
        TestWorld.LOADER.getMod();
        playerBefore = Minecraft.getInstance().player;
        levelBefore = Minecraft.getInstance().level;
    }

    @AfterEach
    void theClientAsBefore() {
        Minecraft.getInstance().player = playerBefore;
        // f_91074_ is set to the same player as player here and in playerIn.
        Minecraft.getInstance().f_91074_ = playerBefore;
        Minecraft.getInstance().cameraEntity = null;
        Minecraft.getInstance().setLevel(levelBefore);
        // A static flag and the shader colour would otherwise carry over into the next test.
        ClientEvents.isBloodMoonActive = false;
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** A client level whose every block lies in the Umbral Wasteland. */
    private static ClientLevel umbralLevel() {
        // Only the key tells the handlers which biome this is; value gives an empty Biome.
        Holder<Biome> umbral = new Holder<>() {
            @Override
            public Biome value() {
                return new Biome();
            }

            @Override
            public Optional<ResourceKey<Biome>> unwrapKey() {
                return Optional.of(MLBiomes.UMBRAL_WASTELAND);
            }
        };
        // Every position returns the same holder, so the player is in the Umbral Wasteland
        // wherever it stands.
        return new ClientLevel(Level.OVERWORLD) {
            @Override
            public Holder<Biome> getBiome(BlockPos pos) {
                return umbral;
            }
        };
    }

    private static LocalPlayer playerIn(ClientLevel level) {
        // The level goes in before the player is built in it, so the handlers see a matching level
        // and player.
        Minecraft.getInstance().setLevel(level);
        LocalPlayer player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        player.setPos(0, 64, 0);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().f_91074_ = player;
        // The camera entity is this player too, so handlers that read the camera find it.
        Minecraft.getInstance().cameraEntity = player;
        return player;
    }

    @Test
    void aShakeFiveBlocksAwayTurnsTheCameraByHalfItsSwing() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        playerIn(level);
        // Default shake: radius 10, magnitude 1, no hold, fading over 5 ticks; at tick 0 five blocks off it gives 0.5.
        EffectScreenShake shake = new EffectScreenShake(MLEntities.SCREEN_SHAKE.get(), level);
        shake.setPos(5, 64, 0);
        // The shake must be in the level the handler searches, next to the player.
        level.addFreshEntity(shake);
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(10.0F, 20.0F, 0.0F);
        NeoForge.EVENT_BUS.post(event);
        // The player's tickCount and the partial tick are 0.
        assertEquals(20.0F + (float) (0.5 * Math.cos(2.0) * 25.0), event.getPitch(), 1e-4);
        assertEquals(10.0F + (float) (0.5 * Math.cos(1.0) * 25.0), event.getYaw(), 1e-4);
        // The base roll is 0, so it becomes 0.5 × 25 = 12.5, while pitch and yaw add that 12.5
        // scaled by cos 2 and cos 1.
        assertEquals(12.5F, event.getRoll(), 1e-4);
    }

    @Test
    void inTheUmbralWastelandTheFogClosesInAndTurnsDarkBlue() {
        playerIn(umbralLevel());
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(0.0F, 192.0F, FogShape.CYLINDER);
        NeoForge.EVENT_BUS.post(fog);
        // Cancelling the event is what makes the changed distances and shape take effect.
        assertTrue(fog.isCanceled());
        assertEquals(40.0F, fog.getNearPlaneDistance());
        assertEquals(80.0F, fog.getFarPlaneDistance());
        assertEquals(FogShape.SPHERE, fog.getFogShape());
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.5F, 0.6F, 0.7F);
        NeoForge.EVENT_BUS.post(color);
        // The incoming colour (0.5, 0.6, 0.7) is replaced with a fixed dark blue, not blended with
        // it.
        assertArrayEquals(new float[] {0.03F, 0.06F, 0.15F}, new float[] {color.getRed(), color.getGreen(), color.getBlue()});
    }

    @Test
    void elsewhereTheFogStays() {
        playerIn(new ClientLevel(Level.OVERWORLD));
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(0.0F, 192.0F, FogShape.CYLINDER);
        NeoForge.EVENT_BUS.post(fog);
        // In a plain overworld level the event is left alone and the far distance keeps its 192.
        assertFalse(fog.isCanceled());
        assertEquals(192.0F, fog.getFarPlaneDistance());
    }

    @Test
    void aBloodMoonNightTintsTheSkyRed() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        playerIn(level);
        level.setDayTime(18000);
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY));
        // Night time alone does not tint the sky; the tint follows the static isBloodMoonActive
        // flag.
        assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 1.0F}, RenderSystem.getShaderColor());
        ClientEvents.isBloodMoonActive = true;
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY));
        // With the flag set the shader colour becomes red at 0.25 alpha.
        assertArrayEquals(new float[] {0.6F, 0.0F, 0.0F, 0.25F}, RenderSystem.getShaderColor());
    }

    @Test
    void aPetrifiedPlayerIsDrawnGreyAndItsMovementKeysAreReleased() {
        LocalPlayer player = playerIn(new ClientLevel(Level.OVERWORLD));
        player.addEffect(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(player, null, 0.0F, new PoseStack(), null, 0));
        // Pre greys the player at half brightness and Post must restore white, or later drawing
        // would stay grey.
        assertArrayEquals(new float[] {0.5F, 0.5F, 0.5F, 1.0F}, RenderSystem.getShaderColor());
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(player, null, 0.0F, new PoseStack(), null, 0));
        assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F, 1.0F}, RenderSystem.getShaderColor());

        Minecraft.getInstance().options.keyUp.setDown(true);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Pre());
        // While petrified, each client tick releases the forward key so held input cannot move the
        // player.
        assertFalse(Minecraft.getInstance().options.keyUp.isDown());

        // The same tick told ArmorFirstPersonRenderer to draw the petrified arm: skin, then the stone sleeve, for the vanilla arm.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        RenderArmEvent arm = new RenderArmEvent(new PoseStack(), buffers, 15728880, player, HumanoidArm.RIGHT);
        NeoForge.EVENT_BUS.post(arm);
        // The vanilla arm is cancelled; the skin is drawn first, then the stone sleeve over it.
        assertTrue(arm.isCanceled());
        assertEquals(List.of(RenderType.entityCutoutNoCull(player.getSkin().texture()),
                RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/petrified_body.png"))),
                buffers.getRequestedTypes());
    }
}
