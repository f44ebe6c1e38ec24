// Stand-in for Minecraft (host): blending with old chunks; unused by the stand-in.
package net.minecraft.world.level.levelgen.blending;

public final class Blender {
}
