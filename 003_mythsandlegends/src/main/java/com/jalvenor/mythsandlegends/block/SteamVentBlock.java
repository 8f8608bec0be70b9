package com.jalvenor.mythsandlegends.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * A brass vent that can face all six directions; the block state provider gives each a model. It
 * is placed with its vent face towards the side it was put against.
 */
public class SteamVentBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    public SteamVentBlock(Properties properties) {
        super(properties);
        // NORTH is only the state before placement picks a face, such as when the block is set
        // without a player.
        registerDefaultState(getStateDefinition().any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The clicked face points away from the block clicked on: clicking the top of a block
        // gives UP.
        return defaultBlockState().setValue(FACING, context.getClickedFace());
    }
}
