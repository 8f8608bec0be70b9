// Stand-in for Minecraft's Vec3: an immutable 3D vector.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public static final Vec3 ZERO = f_82478_;

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = this.x = x;
        this.f_82480_ = this.y = y;
        this.f_82481_ = this.z = z;
    }

    public static Vec3 m_82539_(Vec3i pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    }

    public static Vec3 atBottomCenterOf(Vec3i pos) {
        return m_82539_(pos);
    }

    public static Vec3 m_82512_(Vec3i pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public static Vec3 atCenterOf(Vec3i pos) {
        return m_82512_(pos);
    }

    public double m_7096_() {
        return x;
    }

    public double x() {
        return m_7096_();
    }

    public double m_7098_() {
        return y;
    }

    public double y() {
        return m_7098_();
    }

    public double m_7094_() {
        return z;
    }

    public double z() {
        return m_7094_();
    }

    public Vec3 m_82520_(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 add(double dx, double dy, double dz) {
        return m_82520_(dx, dy, dz);
    }

    public Vec3 m_82549_(Vec3 other) {
        return m_82520_(other.x, other.y, other.z);
    }

    public Vec3 add(Vec3 other) {
        return m_82549_(other);
    }

    public Vec3 m_82546_(Vec3 other) {
        return m_82520_(-other.x, -other.y, -other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return m_82546_(other);
    }

    public Vec3 subtract(double dx, double dy, double dz) {
        return m_82520_(-dx, -dy, -dz);
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public Vec3 scale(double factor) {
        return m_82490_(factor);
    }

    public Vec3 m_82542_(double fx, double fy, double fz) {
        return new Vec3(x * fx, y * fy, z * fz);
    }

    public Vec3 multiply(double fx, double fy, double fz) {
        return m_82542_(fx, fy, fz);
    }

    public Vec3 multiply(Vec3 other) {
        return m_82542_(other.x, other.y, other.z);
    }

    /** The point the share of the way from this one to the other. */
    public Vec3 m_165921_(Vec3 other, double share) {
        return new Vec3(Mth.lerp(share, x, other.x), Mth.lerp(share, y, other.y), Mth.lerp(share, z, other.z));
    }

    public Vec3 lerp(Vec3 other, double share) {
        return m_165921_(other, share);
    }

    public Vec3 m_82548_() {
        return scale(-1.0);
    }

    public Vec3 reverse() {
        return m_82548_();
    }

    public double m_82553_() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public double length() {
        return m_82553_();
    }

    public double m_82556_() {
        return x * x + y * y + z * z;
    }

    public double lengthSqr() {
        return m_82556_();
    }

    public double horizontalDistance() {
        return Math.sqrt(x * x + z * z);
    }

    public Vec3 m_82541_() {
        double length = m_82553_();
        return length < 1.0E-4 ? ZERO : new Vec3(x / length, y / length, z / length);
    }

    public Vec3 normalize() {
        return m_82541_();
    }

    public Vec3 cross(Vec3 other) {
        return new Vec3(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }

    public double m_82526_(Vec3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public double dot(Vec3 other) {
        return m_82526_(other);
    }

    public double m_82557_(Vec3 other) {
        return m_82546_(other).m_82556_();
    }

    public double distanceToSqr(Vec3 other) {
        return m_82557_(other);
    }

    public double distanceToSqr(double ox, double oy, double oz) {
        return m_82557_(new Vec3(ox, oy, oz));
    }

    public double m_82554_(Vec3 other) {
        return Math.sqrt(m_82557_(other));
    }

    public double distanceTo(Vec3 other) {
        return m_82554_(other);
    }

    /** Turns the vector by the angle (radians) about the Y axis. */
    public Vec3 m_82524_(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
    }

    public Vec3 yRot(float angle) {
        return m_82524_(angle);
    }

    /** Turns the vector by the angle (radians) about the X axis. */
    public Vec3 m_82496_(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(x, y * cos + z * sin, z * cos - y * sin);
    }

    public Vec3 xRot(float angle) {
        return m_82496_(angle);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so NaN components never match and 0.0 matches -0.0; Minecraft compares
        // with Double.compare, where the reverse holds for both.
        return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
