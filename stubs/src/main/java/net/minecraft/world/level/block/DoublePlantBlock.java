// Stand-in for Minecraft's DoublePlantBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class DoublePlantBlock extends Block {
    public static final net.minecraft.world.level.block.state.properties.EnumProperty<net.minecraft.world.level.block.state.properties.DoubleBlockHalf> HALF = net.minecraft.world.level.block.state.properties.EnumProperty.create("half", net.minecraft.world.level.block.state.properties.DoubleBlockHalf.class);

    public DoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Places the plant's two blocks, at the position and the one above (the stand-in's state has no half). */
    public static void placeAt(net.minecraft.world.level.LevelAccessor level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, int flags) {
        level.setBlock(pos, state, flags);
        level.setBlock(pos.above(), state, flags);
    }
}
