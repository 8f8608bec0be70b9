// Stand-in for Minecraft's StructureTemplate: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** The blocks of a template, by their offset from its corner; the stand-in neither mirrors nor rotates them. */
public class StructureTemplate {
    private final Vec3i size;
    private final Map<BlockPos, BlockState> blocks;

    public StructureTemplate(Vec3i size, Map<BlockPos, BlockState> blocks) {
        this.size = size;
        this.blocks = Map.copyOf(blocks);
    }

    public Vec3i getSize() {
        return size;
    }

    /**
     * Ignores pivot, settings and random and always reports success, unlike Minecraft's.
     */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            level.setBlock(pos.offset(block.getKey().getX(), block.getKey().getY(), block.getKey().getZ()), block.getValue(), flags);
        }
        return true;
    }
}
