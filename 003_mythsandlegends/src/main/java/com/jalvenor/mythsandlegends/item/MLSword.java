/*
 * Sword base with three hooks. onUse can replace the right-click result, onHit follows each enemy
 * hit, and onInventoryTick runs on every inventory tick for a player holder, with the selected
 * flag passed on. All three are no-ops here, so the sword behaves as a plain SwordItem.
 */
package com.jalvenor.mythsandlegends.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MLSword extends SwordItem {

    public MLSword(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public final @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> useResult = onUse(level, player, hand);
        if (useResult != null) {
            return useResult;
        }
        return super.use(level, player, hand);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean hit = super.hurtEnemy(stack, target, attacker);
        // The hook runs whatever the parent returned.
        onHit(stack, target, attacker);
        return hit;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int index, boolean selected) {
        super.inventoryTick(stack, level, entity, index, selected);
        // Unlike MLShovel, this hook fires in every inventory slot, not only the selected one;
        // subclasses check the flag themselves.
        if (entity instanceof Player player) {
            onInventoryTick(stack, level, player, selected);
        }
    }

    /**
     * Null means the use was not handled, and the default right-click applies.
     */
    protected @Nullable InteractionResultHolder<ItemStack> onUse(Level level, Player player, InteractionHand hand) {
        return null;
    }

    protected void onHit(ItemStack stack, LivingEntity target, LivingEntity attacker) {

    }

    protected void onInventoryTick(ItemStack stack, Level level, Player player, boolean selected) {

    }
}
