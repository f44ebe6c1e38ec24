// Stand-in for Minecraft (host): data kept at one block position.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    /** setChanged: the stand-in saves nothing, so there is nothing to mark. */
    public void m_6596_() {
    }
}
