/*
 * Ties a ring accessory into Curios and the relic hooks. Curios calls onEquip and getEquipSound
 * when the ring goes on, and the relic system calls onIncomingDamage while it is active. Equipping
 * by use is always allowed.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.api.util.MLRelicHelper;
import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayer;
import com.jalvenor.mythsandlegends.item.custom.curio.IRelicItem;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curios accessory: equip behaviour, sound and tooltip, and as a relic a guard against nether foes.
 */
public class SvarogsRingItem extends Item implements ICurioItem, IRelicItem {

    // Constructor
    public SvarogsRingItem(Properties properties) {
        super(properties.m_41486_().m_41497_(Rarity.EPIC).m_41487_(1));
    }

    // Curios API logic
    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    // Tooltip
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.svarogs_ring"));
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.svarogs_ring2"));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    // Chat message
    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        if(slotContext.entity() instanceof Player player) {
            // The message needs a non-empty stack and the one dimension key compared here; the
            // Curios default onEquip still runs for every Player wearer, but is skipped for other
            // entities.
            if(!stack.m_41619_() && player.m_9236_().m_46472_() == Level.f_46429_)
                SendMessageToPlayer.displayClientMessage(
                        Component.m_237113_("The Abyss answers your call...").m_130940_(ChatFormatting.DARK_PURPLE),
                        player, true);
            ICurioItem.super.onEquip(slotContext, prevStack, stack);
        }
    }

    // Enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) {
        // Always true, so the glint shows whatever the stack holds.
        return true;
    }

    // Enchantability
    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    // Equip sound
    @NotNull
    @Override
    public ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        // Volume and pitch are both 1, so the registered sound plays unaltered.
        return new ICurio.SoundInfo((SoundEvent) MLSounds.SVAROGS_RING.get(), 1f, 1f);
    }

    // Relic
    /** A fifth off the damage of nether foes, unless a worn Antique Emblem already takes its quarter off. */
    @Override
    public void onIncomingDamage(LivingIncomingDamageEvent event, Player player, ItemStack stack) {
        // Both conditions must hold: with a nether-foe source and no emblem among the active
        // relics, 10 incoming damage becomes 8; if any active relic is an AntiqueEmblemItem, the
        // amount is left untouched here.
        if (MLRelicHelper.isFromRelicFoe(event.getSource())
                && MLRelicHelper.getActiveRelics(player).stream().noneMatch(relic -> relic.getItem() instanceof AntiqueEmblemItem)) {
            event.setAmount(event.getAmount() * 0.80f);
        }
    }
}
