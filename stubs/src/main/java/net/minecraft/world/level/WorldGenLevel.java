// Stand-in for Minecraft's WorldGenLevel: the level as a feature being placed sees it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends ServerLevelAccessor {
    boolean isEmptyBlock(BlockPos pos);

    int getMinBuildHeight();
}
