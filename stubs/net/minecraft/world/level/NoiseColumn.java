// Stand-in for Minecraft (host): one column of block states from a minimum height up.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class NoiseColumn {
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    public BlockState getBlock(int y) {
        int index = y - this.minY;
        return index >= 0 && index < this.column.length ? this.column[index] : Blocks.f_50016_.m_49966_();
    }
}
