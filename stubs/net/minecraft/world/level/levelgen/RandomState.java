// Stand-in for Minecraft (host): generation noise state; unused by the stand-in.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
