// Stand-in for Minecraft's BlockGetter: reads blocks and block entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    BlockEntity m_7702_(BlockPos pos);

    default BlockEntity getBlockEntity(BlockPos pos) {
        return m_7702_(pos);
    }

    /**
     * Here the fluid is read off the block state; Minecraft leaves this abstract for each level to
     * supply.
     */
    default FluidState m_6425_(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    default FluidState getFluidState(BlockPos pos) {
        return m_6425_(pos);
    }
}
