// Stand-in for Minecraft (host): a value together with its registry id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public final class Holder<T> {
    private final ResourceLocation id;
    private final T value;

    public Holder(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }

    public ResourceLocation id() {
        return this.id;
    }

    /** value */
    public T m_203334_() {
        return this.value;
    }
}
