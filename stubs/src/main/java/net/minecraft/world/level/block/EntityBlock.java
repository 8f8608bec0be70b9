// Stand-in for Minecraft's EntityBlock: a block that holds a block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    /** Not abstract, so a block of either generation names only its own form; the level calls newBlockEntity. */
    default BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }

    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return m_142194_(pos, state);
    }
}
