// Stand-in for Minecraft's BlockStateProperties: the shared block state properties this mod uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final DirectionProperty HORIZONTAL_FACING = f_61374_;
    public static final BooleanProperty f_61362_ = BooleanProperty.create("waterlogged");
    public static final BooleanProperty WATERLOGGED = f_61362_;
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    /** A shared boolean that the tombstone uses as its haunted flag; named here by its SRG name. */
    public static final BooleanProperty f_222997_ = BooleanProperty.create("f_222997_");
}
