// Stand-in for Minecraft (host): the area a generation step may touch; unused by the stand-in.
package net.minecraft.server.level;

public final class WorldGenRegion {
}
