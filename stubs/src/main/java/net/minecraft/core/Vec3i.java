// Stand-in for Minecraft's Vec3i: three whole-number coordinates.
package net.minecraft.core;

public class Vec3i {
    /** Not final: a mutable block position moves. */
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected void setCoordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int getX() {
        return m_123341_();
    }

    public int m_123342_() {
        return y;
    }

    public int getY() {
        return m_123342_();
    }

    public int m_123343_() {
        return z;
    }

    public int getZ() {
        return m_123343_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Gives [x, y, z] in this stub, unlike Minecraft's Vec3i{x=.., y=.., z=..} form.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
