// Stand-in for Minecraft's Direction: the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() {
        return x;
    }

    public int getStepX() {
        return m_122429_();
    }

    public int m_122430_() {
        return y;
    }

    public int getStepY() {
        return m_122430_();
    }

    public int m_122431_() {
        return z;
    }

    public int getStepZ() {
        return m_122431_();
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public Direction getOpposite() {
        return m_122424_();
    }

    /** The next horizontal direction, turning clockwise seen from above. */
    public Direction m_122427_() {
        // UP and DOWN give themselves; the game's getClockWise throws IllegalStateException for
        // them.
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> this;
        };
    }

    public Direction getClockWise() {
        return m_122427_();
    }

    public String getName() {
        return name().toLowerCase();
    }

    public enum Axis {
        X, Y, Z
    }
}
