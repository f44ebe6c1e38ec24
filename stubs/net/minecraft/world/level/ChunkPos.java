// Stand-in for Minecraft (host): the position of a 16x16 chunk.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    /** getMinBlockX */
    public int m_45604_() {
        return this.x << 4;
    }

    /** getMinBlockZ */
    public int m_45605_() {
        return this.z << 4;
    }
}
