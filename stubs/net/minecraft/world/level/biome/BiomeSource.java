// Stand-in for Minecraft (host): where a generator's biomes come from.
package net.minecraft.world.level.biome;

public abstract class BiomeSource {
}
