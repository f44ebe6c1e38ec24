// Stand-in for Minecraft (host): natural spawn settings; the stand-in spawns nothing by itself.
package net.minecraft.world.level.biome;

public final class MobSpawnSettings {
    public static final class SpawnerData {
    }
}
