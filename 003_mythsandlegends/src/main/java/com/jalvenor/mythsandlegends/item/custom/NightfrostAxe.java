/*
 * Implements an axe that slows whatever it hits and clears foliage around logs. When a server
 * player breaks a log with it, onBlockMined calls breakNearbyLeaves, which destroys every block
 * tagged as leaves within three blocks of that log along each axis. The tooltip follows the same
 * Shift pattern as the other tools.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.item.MLAxe;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class NightfrostAxe extends MLAxe {
    public NightfrostAxe(Tier pTier, Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    protected void onHit(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 3 * 20 is 60 ticks, so the slowness lasts 3 seconds at amplifier 0, which is level I.
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 3 * 20, 0));
    }

    @Override
    protected void onBlockMined(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Only server players trigger leaf clearing, so other living miners do nothing here.
        if (miner instanceof ServerPlayer player) {
            if (state.is(BlockTags.LOGS)) {
                breakNearbyLeaves(level, pos, player);
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if(Screen.hasShiftDown())
        {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_axe_tooltip"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_axe_tooltip1"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_axe_tooltip2"));
        }
        else {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    private void breakNearbyLeaves(Level level, BlockPos center, Player player) {
        // This closed range is a 7x7x7 cube of 343 positions that includes the log's own position.
        BlockPos.betweenClosedStream(center.offset(-3, -3, -3), center.offset(3, 3, 3))
                .forEach(pos -> {
                    BlockState state = level.getBlockState(pos);
                    if (state.is(BlockTags.LEAVES)) {
                        // The true flag drops the leaves as items, and the player is passed as the
                        // entity breaking them.
                        level.destroyBlock(pos, true, player);
                    }
                });
    }
}
