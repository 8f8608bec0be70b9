// Stand-in for Minecraft's LevelChunk: a 16 by 16 column of the level; the stand-in generates no structures in it.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class LevelChunk {
    private final Level level;

    public LevelChunk(Level level) {
        this.level = level;
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    /** No structure starts in a chunk of the stand-in level. */
    public StructureStart getStartForStructure(Structure structure) {
        return null;
    }
}
