// Stand-in for Minecraft (host): a seeded random source with java.util.Random's sequence.
package net.minecraft.util;

import java.util.Random;

/**
 * This is a final class, while Minecraft's RandomSource is an interface; create returns this class
 * itself.
 */
public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    /** create */
    public static RandomSource m_216335_(long seed) {
        return new RandomSource(seed);
    }

    public void setSeed(long seed) {
        this.random.setSeed(seed);
    }

    public long nextLong() {
        return this.random.nextLong();
    }

    /** nextBoolean */
    public boolean m_188499_() {
        return this.random.nextBoolean();
    }

    /** nextDouble */
    public double m_188500_() {
        return this.random.nextDouble();
    }

    /** nextFloat */
    public float m_188501_() {
        return this.random.nextFloat();
    }

    /** nextInt(bound) */
    public int m_188503_(int bound) {
        return this.random.nextInt(bound);
    }
}
