/*
 * Implements a shovel that mines blocks in the NIGHTFROST_SHOVEL_INSTANT_MINE tag at a fixed, very
 * high speed and uses the parent's speed for every other block. While it is held in a snowy or icy
 * biome, it also gives the player a short, hidden speed effect on the server. The tooltip follows
 * the same Shift pattern as the other tools.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.item.MLShovel;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

public class NightFrostShovelItem extends MLShovel {

    public NightFrostShovelItem(Tier pTier, Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    public float getDestroySpeed(ItemStack pStack, BlockState pState) {
        if (isSnowTerrain(pState)) {
            // This fixed value is returned whatever the tier or enchantments are.
            return 100f;
        }
        return super.getDestroySpeed(pStack, pState);
    }

    @Override
    protected void onHeldTick(ItemStack pStack, Level pLevel, Player pPlayer) {
        // Effects are only added on the server; client ticks return here.
        if (!isServer(pLevel)) {
            return;
        }

        // The effect is only added when none is active, so any existing speed effect, such as one
        // from a potion, is left alone. Because it lasts 10 ticks, it keeps being renewed while
        // the shovel is held in the biome and ends soon after either condition stops.
        if (isPlayerInColdBiome(pPlayer) && !pPlayer.hasEffect(MobEffects.MOVEMENT_SPEED)) {
            // Amplifier 0 is level I; the two false flags make the effect non-ambient and hide its
            // particles.
            pPlayer.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10, 0,false,false));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if(Screen.hasShiftDown())
        {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_shovel_tooltip"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_shovel_tooltip1"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_shovel_tooltip2"));
        }
        else {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    private boolean isPlayerInColdBiome(Player pPlayer) {
        // Uses the biome at the block under the player's feet.
        Holder<Biome> biome = pPlayer.level().getBiome(pPlayer.getOnPos());
        return biome.is(Tags.Biomes.IS_SNOWY) ||
                biome.is(Tags.Biomes.IS_ICY);
    }

    private boolean isSnowTerrain(BlockState pState) {
        return (pState.is(MLTags.Blocks.NIGHTFROST_SHOVEL_INSTANT_MINE));
    }
}
