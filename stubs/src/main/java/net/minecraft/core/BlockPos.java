// Stand-in for Minecraft's BlockPos: the position of one block.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public static BlockPos containing(double x, double y, double z) {
        return m_274561_(x, y, z);
    }

    public static BlockPos m_274446_(Vec3 vec) {
        return containing(vec.x, vec.y, vec.z);
    }

    public static BlockPos containing(Vec3 vec) {
        return m_274446_(vec);
    }

    /** The positions within the distance on each axis, nearest (by the sum of the axis distances) first. */
    public static Iterable<BlockPos> m_121925_(BlockPos center, int dx, int dy, int dz) {
        // Builds and sorts the whole list up front with a new BlockPos each; the game's version
        // yields them lazily through one reused mutable position, which callers there copy with
        // immutable.
        java.util.List<BlockPos> positions = new java.util.ArrayList<>();
        for (int x = -dx; x <= dx; x++) {
            for (int y = -dy; y <= dy; y++) {
                for (int z = -dz; z <= dz; z++) {
                    positions.add(center.offset(x, y, z));
                }
            }
        }
        positions.sort(java.util.Comparator.comparingInt(p -> Math.abs(p.getX() - center.getX()) + Math.abs(p.getY() - center.getY()) + Math.abs(p.getZ() - center.getZ())));
        return positions;
    }

    public static Iterable<BlockPos> withinManhattan(BlockPos center, int dx, int dy, int dz) {
        return m_121925_(center, dx, dy, dz);
    }

    public static java.util.stream.Stream<BlockPos> betweenClosedStream(BlockPos from, BlockPos to) {
        return java.util.stream.StreamSupport.stream(betweenClosed(from, to).spliterator(), false);
    }

    /** Every position in the box between the two corners, both included. */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        // Each position is a new BlockPos; the game's betweenClosed reuses one mutable position
        // across the iteration, so callers there copy it before keeping it.
        java.util.List<BlockPos> positions = new java.util.ArrayList<>();
        for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
            for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
                for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }

    public BlockPos subtract(Vec3i other) {
        return offset(-other.getX(), -other.getY(), -other.getZ());
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return m_7918_(dx, dy, dz);
    }

    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    public BlockPos below() {
        return m_7495_();
    }

    public BlockPos m_6625_(int n) {
        return m_7918_(0, -n, 0);
    }

    public BlockPos below(int n) {
        return m_6625_(n);
    }

    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos above() {
        return m_7494_();
    }

    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    public BlockPos above(int n) {
        return m_6630_(n);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
    }

    public BlockPos relative(Direction direction) {
        return m_121945_(direction);
    }

    public double m_123331_(Vec3i other) {
        double dx = getX() - other.getX();
        double dy = getY() - other.getY();
        double dz = getZ() - other.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    public double distSqr(Vec3i other) {
        return m_123331_(other);
    }

    public Vec3 getCenter() {
        return Vec3.m_82512_(this);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public BlockPos immutable() {
        return m_7949_();
    }

    public MutableBlockPos mutable() {
        return new MutableBlockPos(getX(), getY(), getZ());
    }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(double x, double y, double z) {
            super(Mth.floor(x), Mth.floor(y), Mth.floor(z));
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            setCoordinates(x, y, z);
            return this;
        }

        public MutableBlockPos set(int x, int y, int z) {
            return m_122178_(x, y, z);
        }

        public MutableBlockPos move(int dx, int dy, int dz) {
            return set(getX() + dx, getY() + dy, getZ() + dz);
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(getX(), getY(), getZ());
        }
    }
}
