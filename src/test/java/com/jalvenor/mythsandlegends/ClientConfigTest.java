/*
 * Tests the client pieces that mod loading wires up: the config screen offered through the mod's
 * container, and the player render layers for the contributor cape and the petrified stone body.
 * render draws a client player with its real PlayerRenderer into a buffer source and returns the
 * render types the layers asked for, in order. The assertions compare those lists, so one extra or
 * missing layer fails a test. player builds a client player with a given UUID in a fresh client
 * level.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalvenor.mythsandlegends.client.render.layer.living.ContributorCapeLayer;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client parts the start joins: the config screen, and the player layers (contributor cape, petrified body). */
class ClientConfigTest {
    @BeforeEach
    void theModIsLoaded() {
        // Every test needs the mod loaded, so its layers and config extension are registered.
        TestWorld.LOADER.getMod();
    }

    /** Draws the player with its renderer and gives the buffers its layers asked for. */
    private static List<RenderType> render(LocalPlayer player) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player);
        // Draws at the origin with zero yaw and partial tick; only the render types the layers
        // request matter here.
        renderer.render(player, 0.0F, 0.0F, new PoseStack(), buffers, 15728880);
        return buffers.getRequestedTypes();
    }

    private static LocalPlayer player(UUID id) {
        // Each player gets its own new client level, so players from different tests do not share
        // a world.
        return new LocalPlayer(new ClientLevel(Level.OVERWORLD), new GameProfile(id, "Alex"));
    }

    @Test
    void theModContainerGivesTheConfigScreenOfTheMod() {
        ModContainer container = ModList.get().getModContainerById(MythsAndLegends.MODID).orElseThrow();
        // Screen is abstract, so an empty anonymous subclass stands in for the mod list screen the
        // config screen returns to.
        Screen modList = new Screen(Component.literal("Mods")) {
        };
        // The container provides the config screen factory as an extension; orElseThrow fails the
        // test if none is registered.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(Minecraft.getInstance(), modList);
        ConfigurationScreen config = assertInstanceOf(ConfigurationScreen.class, screen);
        // The screen must belong to this mod's container and keep the parent screen, so closing it
        // goes back to that screen.
        assertSame(container, config.mod);
        assertSame(modList, config.lastScreen);
    }

    @Test
    void aListedPlayerWearsTheContributorCapeOnItsElytraAndOthersTheVanillaWings() {
        // The cache file in the game dir lists this player.
        LocalPlayer contributor = player(UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e"));
        LocalPlayer other = player(UUID.randomUUID());
        contributor.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));
        other.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));
        // The contributor's elytra is drawn only with the cape texture, not also with the vanilla
        // elytra texture.
        assertEquals(List.of(RenderType.armorCutoutNoCull(ContributorCapeLayer.CAPE_TEXTURE)), render(contributor));
        assertEquals(List.of(RenderType.armorCutoutNoCull(ResourceLocation.withDefaultNamespace("textures/entity/elytra.png"))), render(other));
        // Without an elytra the contributor layer draws nothing.
        assertEquals(List.of(), render(player(UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e"))));
    }

    @Test
    void aPetrifiedPlayerIsDrawnOverWithTheStoneBody() {
        LocalPlayer player = player(UUID.randomUUID());
        // A 40-tick, amplifier 0 petrified effect; the only layer drawn is the stone body texture.
        player.addEffect(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        assertEquals(List.of(RenderType.entityCutoutNoCull(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/models/petrified_body.png"))), render(player));
    }
}
