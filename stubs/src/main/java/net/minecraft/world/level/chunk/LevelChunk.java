// Stand-in for Minecraft's LevelChunk: a 16 by 16 column of the level, and the structures that start in it.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class LevelChunk {
    private final Level level;
    private final Map<Structure, StructureStart> starts = new HashMap<>();

    public LevelChunk(Level level) {
        this.level = level;
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    public StructureStart getStartForStructure(Structure structure) {
        return starts.get(structure);
    }

    public void setStartForStructure(Structure structure, StructureStart start) {
        starts.put(structure, start);
    }
}
