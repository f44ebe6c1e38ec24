// Stand-in for Minecraft (host): structure placement; the stand-in has no structures.
package net.minecraft.world.level;

public final class StructureManager {
}
