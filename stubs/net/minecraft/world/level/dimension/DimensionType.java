// Stand-in for Minecraft (host): a dimension type's height range.
package net.minecraft.world.level.dimension;

public record DimensionType(int minY, int height) {
}
