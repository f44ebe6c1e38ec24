// Stand-in for Minecraft (host): a registry of entries by id, one per registry key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * One global registry per key for the whole process, without Minecraft's freezing or tags.
 */
public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    private Registry() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }

    public synchronized void register(ResourceLocation id, T value) {
        this.entries.put(id, value);
    }

    public synchronized T get(ResourceLocation id) {
        return this.entries.get(id);
    }

    public synchronized Map<ResourceLocation, T> entries() {
        return new LinkedHashMap<>(this.entries);
    }
}
