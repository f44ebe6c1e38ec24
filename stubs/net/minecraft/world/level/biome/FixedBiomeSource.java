// Stand-in for Minecraft (host): one biome everywhere.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public final class FixedBiomeSource extends BiomeSource {
    private final Holder<Biome> biome;

    public FixedBiomeSource(Holder<Biome> biome) {
        this.biome = biome;
    }

    public Holder<Biome> biome() {
        return this.biome;
    }
}
