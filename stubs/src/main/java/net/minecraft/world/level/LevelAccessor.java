// Stand-in for Minecraft's LevelAccessor: a level as world generation and spawn rules see it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    RandomSource m_213780_();

    default RandomSource getRandom() {
        return m_213780_();
    }

    boolean m_5776_();

    default boolean isClientSide() {
        return m_5776_();
    }

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** The stand-in does not flow fluids: a scheduled fluid tick is dropped. */
    default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    default boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return m_7731_(pos, state, flags);
    }
}
