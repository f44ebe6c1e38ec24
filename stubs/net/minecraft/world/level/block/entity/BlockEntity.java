// Stand-in for Minecraft (host): data kept at one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    private final BlockPos pos;
    private int changes;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getBlockPos() {
        return this.pos;
    }

    /** setChanged */
    public void m_6596_() {
        this.changes++;
    }

    public int changes() {
        return this.changes;
    }
}
