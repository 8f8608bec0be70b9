/*
 * Pickaxe base class that turns three vanilla callbacks into overridable hooks. Right-click use
 * goes to onUse, a successful mine goes to onBlockMined, and each inventory tick while a player
 * has it selected goes to onHeldTick. use and mineBlock are final, so subclasses change that
 * behaviour only through the hooks, which do nothing by default.
 */
package com.jalvenor.mythsandlegends.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MLPickaxe extends PickaxeItem {

    public MLPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public final @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // A non-null result from onUse replaces the vanilla behaviour, and null falls through to
        // PickaxeItem's use.
        InteractionResultHolder<ItemStack> useResult = onUse(level, player, hand);
        if (useResult != null) {
            return useResult;
        }
        return super.use(level, player, hand);
    }

    @Override
    public final boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The hook runs only when vanilla mineBlock reports true, and that same value is returned
        // unchanged.
        boolean parGiven = super.mineBlock(stack, level, state, pos, entity);
        if (parGiven) {
            onBlockMined(stack, level, state, pos, entity);
        }
        return parGiven;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int index, boolean selected) {
        super.inventoryTick(stack, level, entity, index, selected);
        // selected is true only for the active slot, so the hook fires while the pickaxe is in
        // hand, and never for entities that are not players.
        if (selected && entity instanceof Player player) {
            onHeldTick(stack, level, player);
        }
    }

    protected @Nullable InteractionResultHolder<ItemStack> onUse(Level level, Player player, InteractionHand hand) {
        return null;
    }

    protected void onBlockMined(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {

    }

    protected void onHeldTick(ItemStack stack, Level level, Player player) {

    }

    /**
     * Treats any level whose isClientSide flag is false as the server. The hooks are called on
     * both sides, so subclasses use this to gate world changes.
     */
    protected boolean isServer(Level level) {
        return !level.isClientSide;
    }
}
