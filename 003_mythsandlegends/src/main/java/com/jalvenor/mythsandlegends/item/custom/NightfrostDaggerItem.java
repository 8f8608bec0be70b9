/*
 * Implements a dagger that builds frost stacks when a server player hits with it; the stacks are
 * kept in the player's ABILITY_DATA attachment and sent to that player's HUD through
 * AbilityPacket. Stacks reset once more than COMBO_TIMEOUT ticks have passed since the last hit.
 * This is checked both on each hit and on every inventory tick, and the HUD is sent the new count
 * each time. When a hit pushes the count above MAX_FROST_STACKS, the target takes extra magic
 * damage, a particle burst and sound play, and the stacks start over.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.api.data.AbilityData;
import com.jalvenor.mythsandlegends.api.item.IAbilityHudItem;
import com.jalvenor.mythsandlegends.item.MLSword;
import com.jalvenor.mythsandlegends.network.packet.AbilityPacket;
import com.jalvenor.mythsandlegends.registry.MLAbilities;
import com.jalvenor.mythsandlegends.registry.MLAttachments;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class NightfrostDaggerItem extends MLSword implements IAbilityHudItem {
    private static final int MAX_FROST_STACKS = 3;
    /**
     * Ticks allowed between hits before the combo lapses: 100 ticks is 5 seconds.
     */
    private static final int COMBO_TIMEOUT = 100;

    public NightfrostDaggerItem(Tier pTier, Properties pProperties) {
        super(pTier, pProperties.rarity(Rarity.UNCOMMON));
    }

    @Override
    protected void onHit(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!(attacker instanceof ServerPlayer player)) return;

        AbilityData frost = player.getData(MLAttachments.ABILITY_DATA);
        long currentTime = player.level().getGameTime();
        // The stale combo is cleared before this hit is added, so a late hit starts a fresh count
        // instead of extending the old one.
        if (currentTime - frost.getLastHitTime() > COMBO_TIMEOUT) {
            frost.reset();
        }

        frost.addStack(target.getUUID(), currentTime);

        PacketDistributor.sendToPlayer(player,
                new AbilityPacket(getAbilityId(), frost.getStacks(), getMaxAbility()));

        // The comparison is strict, so the burst fires on a hit that takes the count above 3, not
        // on the hit that reaches 3.
        if (frost.getStacks() > MAX_FROST_STACKS) {
            spawnFrostBurst((ServerLevel) player.level(), target);
            // Adds 6 magic damage on top of the normal hit.
            target.hurt(player.damageSources().magic(), 6f);
            target.playSound(MLSounds.NIGHTFROST_DAGGER_ABILITY.value(), 1.0f, 1.0f);
            frost.reset();

            // Tells the HUD the count is back to zero after the reset.
            PacketDistributor.sendToPlayer(player,
                    new AbilityPacket(getAbilityId(), 0, getMaxAbility()));
        }
    }

    @Override
    protected void onInventoryTick(ItemStack stack, Level level, Player player, boolean selected) {
        super.onInventoryTick(stack, level, player, selected);
        // Inventory ticks also run on the client; only the server player's data is updated.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) return;

        AbilityData frost = serverPlayer.getData(MLAttachments.ABILITY_DATA);

        // No stacks means there is nothing to expire and no packet to send.
        if (frost.getStacks() == 0) return;

        long currentTime = level.getGameTime();
        // Lets stacks expire with no further hits while the dagger is in the inventory, so the HUD
        // clears about 5 seconds after the last hit.
        if (currentTime - frost.getLastHitTime() > COMBO_TIMEOUT) {
            frost.reset();
            PacketDistributor.sendToPlayer(serverPlayer,
                    new AbilityPacket(getAbilityId(), 0, getMaxAbility()));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if(Screen.hasShiftDown())
        {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_dagger_tooltip"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_dagger_tooltip1"));
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.nightfrost_dagger_tooltip2"));
        }
        else {
            tooltipComponents.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public ResourceLocation getAbilityId() {
        return MLAbilities.FROST;
    }

    @Override
    public int getMaxAbility() {
        return MAX_FROST_STACKS;
    }

    private void spawnFrostBurst(ServerLevel level, LivingEntity target) {
        // Spreads 40 snowflake particles across a box 1.5 blocks wide centred on the target and up
        // to 1.8 blocks above its feet. Each particle is sent singly with no spread and a speed of
        // 0.02.
        for (int i = 0; i < 40; i++) {
            double offsetX = (level.random.nextDouble() - 0.5) * 1.5;
            double offsetY = level.random.nextDouble() * 1.8;
            double offsetZ = (level.random.nextDouble() - 0.5) * 1.5;

            level.sendParticles(
                    MLParticles.SNOW_FLAKE_PARTICLE.get(),
                    target.getX() + offsetX, target.getY() + offsetY, target.getZ() + offsetZ,
                    1, 0, 0, 0, 0.02
            );
        }
    }
}
