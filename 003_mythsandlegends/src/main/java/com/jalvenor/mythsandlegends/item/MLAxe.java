/*
 * Axe base that gives subclasses two hooks: onHit after every enemy hit, and onBlockMined after a
 * break that the parent accepts. Both hooks are empty here, so the axe behaves as a plain AxeItem.
 */
package com.jalvenor.mythsandlegends.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MLAxe extends AxeItem {

    public MLAxe(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean hit = super.hurtEnemy(stack, target, attacker);
        // The hook runs whatever the parent returned, even when it reports no hit.
        onHit(stack, target, attacker);
        return hit;
    }

    @Override
    public final boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        boolean parGiven = super.mineBlock(stack, level, state, pos, entity);
        // The hook is skipped when the parent returns false.
        if (parGiven) {
            onBlockMined(stack, level, state, pos, entity);
        }
        return parGiven;
    }

    protected void onHit(ItemStack stack, LivingEntity target, LivingEntity attacker) {

    }

    protected void onBlockMined(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {

    }
}
