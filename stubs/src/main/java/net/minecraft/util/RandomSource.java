// Stand-in for Minecraft's RandomSource: a seedable java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random here, while Minecraft's RandomSource is an interface with several
 * implementations.
 */
public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    /**
     * The seed comes straight from System.nanoTime here; Minecraft draws a fresh seed from its own
     * seed generator.
     */
    public static RandomSource m_216327_() {
        return new RandomSource(System.nanoTime());
    }

    public static RandomSource create() {
        return m_216327_();
    }

    public static RandomSource m_216335_(long seed) {
        return new RandomSource(seed);
    }

    public static RandomSource create(long seed) {
        return m_216335_(seed);
    }

    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public double nextDouble() {
        return m_188500_();
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public float nextFloat() {
        return m_188501_();
    }

    public double m_188583_() {
        return random.nextGaussian();
    }

    public double nextGaussian() {
        return m_188583_();
    }

    public int m_188502_() {
        return random.nextInt();
    }

    public int nextInt() {
        return m_188502_();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public int nextInt(int bound) {
        return m_188503_(bound);
    }

    /** A whole number from min (inclusive) to max (exclusive). */
    public int m_216339_(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public int nextInt(int min, int max) {
        return m_216339_(min, max);
    }

    public boolean m_188499_() {
        return random.nextBoolean();
    }

    public boolean nextBoolean() {
        return m_188499_();
    }

    public long m_188505_() {
        return random.nextLong();
    }

    public long nextLong() {
        return m_188505_();
    }

    /** A whole number from min to max, both inclusive. */
    public int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }

    /** A number around the centre, up to the deviation away, more likely near the centre. */
    public double triangle(double centre, double deviation) {
        return centre + deviation * (nextDouble() - nextDouble());
    }
}
