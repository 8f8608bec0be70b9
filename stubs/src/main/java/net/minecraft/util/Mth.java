// Stand-in for Minecraft's Mth: the plain math helpers this mod calls.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;
    public static final float RAD_TO_DEG = 180.0F / PI;

    /**
     * Math.sin gives an exact value here; Minecraft's sin reads a 65536-entry lookup table, so its
     * results differ slightly.
     */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    public static float sin(float value) {
        return m_14031_(value);
    }

    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static float cos(float value) {
        return m_14089_(value);
    }

    /**
     * Math.atan2 is used directly here; Minecraft computes an approximation, so angles can differ
     * in the low digits.
     */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double atan2(double y, double x) {
        return m_14136_(y, x);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrt(float value) {
        return m_14116_(value);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static int floor(double value) {
        return m_14107_(value);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return m_14036_(value, min, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return m_14008_(value, min, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clamp(int value, int min, int max) {
        return m_14045_(value, min, max);
    }

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float lerp(float delta, float start, float end) {
        return m_14179_(delta, start, end);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static double lerp(double delta, double start, double end) {
        return m_14139_(delta, start, end);
    }

    /** Wraps an angle in degrees into [-180, 180). */
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static float wrapDegrees(float degrees) {
        return m_14177_(degrees);
    }

    public static float m_216283_(RandomSource random, float min, float max) {
        return random.m_188501_() * (max - min) + min;
    }

    public static float randomBetween(RandomSource random, float min, float max) {
        return m_216283_(random, min, max);
    }

    /**
     * Lacks Minecraft's guard that returns min when min >= max; min == max still gives min, but
     * min > max throws from nextInt.
     */
    public static int m_216271_(RandomSource random, int min, int max) {
        return min + random.m_188503_(max - min + 1);
    }

    public static int nextInt(RandomSource random, int min, int max) {
        return m_216271_(random, min, max);
    }

    public static double m_216263_(RandomSource random, double min, double max) {
        return min + random.m_188500_() * (max - min);
    }

    public static double nextDouble(RandomSource random, double min, double max) {
        return m_216263_(random, min, max);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }
}
