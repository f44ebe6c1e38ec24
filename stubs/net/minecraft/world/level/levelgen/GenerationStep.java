// Stand-in for Minecraft (host): generation steps.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Carving {
        AIR,
        LIQUID
    }
}
