// Stand-in for Minecraft (host): a list of weighted entries.
package net.minecraft.util.random;

public final class WeightedRandomList<E> {
    /** create: the empty list. */
    public static <E> WeightedRandomList<E> m_146332_() {
        return new WeightedRandomList<>();
    }
}
