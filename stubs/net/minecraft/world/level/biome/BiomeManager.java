// Stand-in for Minecraft (host): biome lookup during generation; unused by the stand-in.
package net.minecraft.world.level.biome;

public final class BiomeManager {
}
