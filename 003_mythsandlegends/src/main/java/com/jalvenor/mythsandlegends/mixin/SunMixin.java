/*
 * Swaps the sky's sun texture for a mod texture while the local player stands in the Umbral
 * Wasteland biome. The mixin rewrites the texture argument of the first shader-texture call in sky
 * rendering. A helper decides whether to swap by checking the biome at the player's block position
 * in the renderer's shadowed client level.
 */
package com.jalvenor.mythsandlegends.mixin;

import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(LevelRenderer.class)
public abstract class SunMixin {

    /**
     * The renderer's own level field, shadowed so the biome check can read it; it may be null,
     * which the check treats as not being in the biome.
     */
    @Shadow
    @Nullable
    private ClientLevel level;

    private static final ResourceLocation UMBRAL_WASTELAND_SUN = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/environment/sun.png");
    private static final ResourceLocation VANILLA_SUN = ResourceLocation.withDefaultNamespace("textures/environment/sun.png");

    /**
     * Intercept the first setShaderTexture call in renderSky (the celestial body - Sun)
     * and redirect it to our custom texture.
     */
    @ModifyArg(method = "renderSky", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderTexture(ILnet/minecraft/resources/ResourceLocation;)V", ordinal = 0), index = 1)
    private ResourceLocation mythsandlegends$replaceSunTexture(ResourceLocation original) {
        // Both conditions must hold; the equality test leaves any other texture passed at this
        // call site unchanged, so only the vanilla sun is replaced.
        if (isPlayerInUmbralWasteland() && original.equals(VANILLA_SUN)) {
            return UMBRAL_WASTELAND_SUN;
        }
        return original;
    }

    /**
     * Runs every time the sky is drawn, so it does one biome lookup at the player's block position
     * per frame.
     */
    private boolean isPlayerInUmbralWasteland() {
        Minecraft mc = Minecraft.getInstance();
        // With no player or no level there is no position to test, so the vanilla sun is kept.
        if (mc.player == null || level == null) return false;

        BlockPos playerPos = mc.player.blockPosition();
        Holder<Biome> biome = level.getBiome(playerPos);

        return biome.is(MLBiomes.UMBRAL_WASTELAND);
    }
}
