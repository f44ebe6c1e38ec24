// Stand-in for Minecraft (host): a server level; chunks are made by its generator on first use.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class ServerLevel extends Level {
    private final DimensionType type;
    private final ChunkGenerator generator;
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
    private long gameTime;

    /** A level of the type; with no generator every chunk stays empty. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, ChunkGenerator generator, long seed) {
        super(dimension, false, seed);
        this.type = type;
        this.generator = generator;
    }

    public ChunkGenerator generator() {
        return this.generator;
    }

    @Override
    public int getMinBuildHeight() {
        return this.type.minY();
    }

    @Override
    public int getHeight() {
        return this.type.height();
    }

    @Override
    public long m_46467_() {
        return this.gameTime;
    }

    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        return this.chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), pos -> {
            ChunkAccess chunk = new ChunkAccess(pos, getMinBuildHeight(), getHeight());
            if (this.generator != null) {
                this.generator.m_213974_(Runnable::run, new Blender(), new RandomState(), new StructureManager(), chunk).join();
            }
            return chunk;
        });
    }

    private boolean outside(BlockPos pos) {
        return pos.m_123342_() < getMinBuildHeight() || pos.m_123342_() >= getMinBuildHeight() + getHeight();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // In this stub a position outside the build height reads as plain air, unlike Minecraft,
        // which gives void air there.
        return outside(pos) ? Blocks.f_50016_.m_49966_() : getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).getBlockState(pos);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        if (!outside(pos)) {
            getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).m_6978_(pos, state, false);
        }
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return outside(pos) ? null : getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4).getBlockEntity(pos);
    }

    /** One tick: game time advances, and every entity but the players (the server ticks those) ticks. */
    public void tick() {
        // This stub only advances game time and ticks entities, unlike Minecraft's level tick,
        // which also runs weather, day time, scheduled block and fluid ticks and chunk work.
        this.gameTime++;
        for (Entity entity : new ArrayList<>(entities())) {
            if (!entity.isRemoved() && entity.m_9236_() == this && !(entity instanceof Player)) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
    }
}
