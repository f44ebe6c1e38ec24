// Stand-in for Minecraft (host): the blocks and block entities of one chunk; container blocks get a
// 27-slot container when placed.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess {
    private final ChunkPos pos;
    private final int minY;
    private final BlockState[] states;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.states = new BlockState[16 * 16 * height];
        java.util.Arrays.fill(this.states, Blocks.f_50016_.m_49966_());
    }

    /** getPos */
    public ChunkPos m_7697_() {
        return this.pos;
    }

    private int index(BlockPos pos) {
        return ((pos.m_123342_() - this.minY) * 16 + (pos.m_123343_() & 15)) * 16 + (pos.m_123341_() & 15);
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.states[index(pos)];
    }

    /** setBlockState: returns the state it replaced. */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        // Setting the same state again still returns it and swaps in a fresh empty container,
        // while Minecraft's chunk returns null and keeps the block entity.
        int index = index(pos);
        BlockState old = this.states[index];
        this.states[index] = state;
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60734_().holdsContainer()) {
            this.blockEntities.put(key, new RandomizableContainerBlockEntity());
        } else {
            this.blockEntities.remove(key);
        }
        return old;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos);
    }
}
