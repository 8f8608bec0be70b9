/*
 * Multiplies one attribute of the wearer by 1.30 while this curio is worn, and adds two translated
 * tooltip lines. Equip adds a modifier with a fixed UUID, and unequip removes it; both happen only
 * when the wearer level's f_46443_ flag is false.
 */
package com.jalvenor.mythsandlegends.item.custom.curio;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class NecklaceOfTorngarsukItem extends MLCurioItem
{
    /**
     * The fixed UUID lets unequip build a modifier that matches the one added on equip, so it can
     * be removed later; its string also serves as the modifier name.
     */
    private final UUID UUID_DAMAGE_BOOST = UUID.fromString("e087784f-c53a-4db2-9a70-885d2d89e013");
    /**
     * Used with MULTIPLY_TOTAL, so the final value is multiplied by 1 + 0.30, e.g. 10 becomes 13.
     */
    private static final double DAMAGE_BONUS = 0.30;

    public NecklaceOfTorngarsukItem(Item.Properties pProperties) {super(pProperties.m_41497_(Rarity.RARE).m_41487_(1));}

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (!wearer.m_9236_().f_46443_)
        {
            applyDamageBoost(wearer, true);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        if (!wearer.m_9236_().f_46443_) {
            applyDamageBoost(wearer, false);
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // These lines are added before super runs, so they come ahead of anything the parent adds.
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.necklace_of_torngarsuk"));
        pTooltipComponents.add(Component.m_237115_("tooltip.mythsandlegends.necklace_of_torngarsuk2"));

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    private void applyDamageBoost(LivingEntity pLivingEntity, boolean pApply)
    {
        AttributeInstance attribute = pLivingEntity.m_21051_(Attributes.f_22281_);
        // An entity without this attribute gets no change.
        if (attribute == null) return;
        AttributeModifier modifier = new AttributeModifier(UUID_DAMAGE_BOOST, UUID_DAMAGE_BOOST.toString(), DAMAGE_BONUS, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // Drop any existing copy first so the modifier is never added twice
        attribute.m_22130_(modifier);
        // On unequip pApply is false, so only the removal above runs.
        if (pApply) attribute.m_22118_(modifier);
    }
}
