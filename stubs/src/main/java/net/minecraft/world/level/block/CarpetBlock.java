// Stand-in for Minecraft's CarpetBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A full, free-standing block here; Minecraft's carpet is thin and needs support below.
 */
public class CarpetBlock extends Block {
    public CarpetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
