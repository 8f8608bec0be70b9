// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = this.minX = Math.min(x1, x2);
        this.f_82289_ = this.minY = Math.min(y1, y2);
        this.f_82290_ = this.minZ = Math.min(z1, z2);
        this.f_82291_ = this.maxX = Math.max(x1, x2);
        this.f_82292_ = this.maxY = Math.max(y1, y2);
        this.f_82293_ = this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** The box of one block whose lowest corner is at the point. */
    public static AABB unitCubeFromLowerCorner(Vec3 corner) {
        return new AABB(corner.x, corner.y, corner.z, corner.x + 1, corner.y + 1, corner.z + 1);
    }

    /** The box of the whole block. */
    public AABB(BlockPos pos) {
        this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    public AABB m_82377_(double dx, double dy, double dz) {
        return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB inflate(double dx, double dy, double dz) {
        return m_82377_(dx, dy, dz);
    }

    public AABB m_82400_(double d) {
        return m_82377_(d, d, d);
    }

    public AABB inflate(double d) {
        return m_82400_(d);
    }

    /** Grown on each axis toward the side the offset points to. */
    public AABB m_82369_(Vec3 offset) {
        return new AABB(minX + Math.min(0, offset.x), minY + Math.min(0, offset.y), minZ + Math.min(0, offset.z),
                maxX + Math.max(0, offset.x), maxY + Math.max(0, offset.y), maxZ + Math.max(0, offset.z));
    }

    public AABB expandTowards(Vec3 offset) {
        return m_82369_(offset);
    }

    public AABB expandTowards(double x, double y, double z) {
        return m_82369_(new Vec3(x, y, z));
    }

    public AABB m_82386_(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB move(double dx, double dy, double dz) {
        return m_82386_(dx, dy, dz);
    }

    public AABB move(BlockPos offset) {
        return move(offset.getX(), offset.getY(), offset.getZ());
    }

    public boolean m_82381_(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public boolean intersects(AABB o) {
        return m_82381_(o);
    }

    /** The part both boxes cover. */
    public AABB m_82323_(AABB o) {
        return new AABB(Math.max(minX, o.minX), Math.max(minY, o.minY), Math.max(minZ, o.minZ),
                Math.min(maxX, o.maxX), Math.min(maxY, o.maxY), Math.min(maxZ, o.maxZ));
    }

    public AABB intersect(AABB o) {
        return m_82323_(o);
    }

    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Each coordinate pair is sorted first, whereas Minecraft compares the arguments as given,
        // so there the first three must be the low corner.
        return intersects(new AABB(x1, y1, z1, x2, y2, z2));
    }

    public boolean m_82390_(Vec3 v) {
        return v.x >= minX && v.x < maxX && v.y >= minY && v.y < maxY && v.z >= minZ && v.z < maxZ;
    }

    public boolean contains(Vec3 v) {
        return m_82390_(v);
    }

    /** The mean length of the three sides. */
    public double m_82309_() {
        return ((maxX - minX) + (maxY - minY) + (maxZ - minZ)) / 3.0;
    }

    public double getSize() {
        return m_82309_();
    }

    public Vec3 m_82399_() {
        return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
    }

    public Vec3 getCenter() {
        return m_82399_();
    }

    public double getXsize() {
        return maxX - minX;
    }

    public double getYsize() {
        return maxY - minY;
    }

    public double getZsize() {
        return maxZ - minZ;
    }
}
