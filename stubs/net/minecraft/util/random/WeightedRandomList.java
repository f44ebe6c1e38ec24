// Stand-in for Minecraft (host): a list of weighted entries.
package net.minecraft.util.random;

import java.util.List;

public final class WeightedRandomList<E> {
    private final List<E> items;

    private WeightedRandomList(List<E> items) {
        this.items = items;
    }

    /** create: the empty list. */
    public static <E> WeightedRandomList<E> m_146332_() {
        return new WeightedRandomList<>(List.of());
    }

    public List<E> unwrap() {
        return this.items;
    }
}
