package com.jalvenor.mythsandlegends.block;

import com.jalvenor.mythsandlegends.block.entity.StoneSanctumBlockEntity;
import com.jalvenor.mythsandlegends.client.gui.menu.StoneSanctumMenu;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Stone Sanctum table: it holds a StoneSanctumBlockEntity, and using it opens the StoneSanctumMenu, where a
 * cursed core and five gargoyle parts make a gargoyle effigy.
 */
public class StoneSanctumTableBlock extends BaseEntityBlock {
    private static final Component CONTAINER_TITLE = Component.translatable("block.mythsandlegends.stone_sanctum_table");
    private static final MapCodec<StoneSanctumTableBlock> CODEC = simpleCodec(StoneSanctumTableBlock::new);

    public StoneSanctumTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /** Its GeckoLib block entity renderer draws it, as for the altar. */
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The server opens the menu; the client's own menu and screen follow from it.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        player.openMenu(state.getMenuProvider(level, pos));
        return InteractionResult.CONSUME;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((containerId, inventory, player) ->
                new StoneSanctumMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)), CONTAINER_TITLE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StoneSanctumBlockEntity(pos, state);
    }
}
