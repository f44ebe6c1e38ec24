/*
 * A chunk generator whose blocks come entirely from LiminalLayout.sampleBlock, using one fixed
 * biome. Several generation hooks are empty, and the spawner list query always returns an empty
 * list. Each column is sampled with the LiminalProfile for the region containing its X. The fill
 * pass, the height query and the column query all cover the same Y span, starting at m_142062_
 * (LiminalDimensions.MIN_Y) and running for m_6331_ (WORLD_HEIGHT) blocks, so they agree with each
 * other. The biome holder is the only state kept.
 */
package org.velvatra.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public final class LiminalChunkGenerator extends ChunkGenerator {
    /**
     * The codec has one field, "biome", read through biome() and passed back to the one-argument
     * constructor when decoding.
     */
    public static final Codec<LiminalChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Biome.f_47431_.fieldOf("biome").forGetter(LiminalChunkGenerator::biome)
    ).apply(instance, instance.stable(LiminalChunkGenerator::new)));

    private final Holder<Biome> biome;

    public LiminalChunkGenerator(Holder<Biome> biome) {
        // FixedBiomeSource reports this same biome at every position.
        super(new FixedBiomeSource(biome));
        this.biome = biome;
    }

    public Holder<Biome> biome() {
        return this.biome;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    /**
     * Left empty: these hooks add nothing beyond what the fill pass writes.
     */
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carving) {
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // One mutable position is reused for every write instead of allocating one per block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minX = chunk.m_7697_().m_45604_();
        int minZ = chunk.m_7697_().m_45605_();
        // Integer.MIN_VALUE and the null check force a lookup on the first column; after that,
        // forRegion runs again only when the region of X changes.
        int lastRegion = Integer.MIN_VALUE;
        LiminalProfile profile = null;
        for (int dx = 0; dx < 16; dx++) {
            int x = minX + dx;
            int region = LiminalLayout.regionFromBlockX(x);
            if (region != lastRegion || profile == null) {
                lastRegion = region;
                profile = LiminalProfile.forRegion(region);
            }
            for (int dz = 0; dz < 16; dz++) {
                int z = minZ + dz;
                // Y runs from m_142062_ up to, but not including, m_142062_ + m_6331_, which is 0
                // to 95 with MIN_Y 0 and WORLD_HEIGHT 96.
                for (int local = this.m_142062_(); local < this.m_142062_() + this.m_6331_(); local++) {
                    BlockState state = LiminalLayout.sampleBlock(profile, x, local, z);
                    // Samples for which m_60795_ is true are skipped and never written into the
                    // chunk.
                    if (!state.m_60795_()) {
                        pos.m_122178_(x, local, z);
                        chunk.m_6978_(pos, state, false);
                    }
                }
            }
        }
        // All the work finishes before returning, so the future handed back is already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int m_6337_() {
        return 0;
    }

    @Override
    public int m_142062_() {
        return LiminalDimensions.MIN_Y;
    }

    @Override
    public int m_6331_() {
        return LiminalDimensions.WORLD_HEIGHT;
    }

    @Override
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structureManager, MobCategory category, BlockPos pos) {
        return WeightedRandomList.m_146332_();
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types heightmap, LevelHeightAccessor level, RandomState randomState) {
        LiminalProfile profile = LiminalProfile.forRegion(LiminalLayout.regionFromBlockX(x));
        for (int y = this.m_142062_() + this.m_6331_() - 1; y >= this.m_142062_(); y--) {
            BlockState state = LiminalLayout.sampleBlock(profile, x, y, z);
            if (heightmap.m_64299_().test(state)) {
                return y + 1;
            }
        }
        return this.m_142062_();
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        // Index i holds the sample at m_142062_ + i, so index 0 is the bottom. It uses the same
        // profile and coordinates as the fill pass.
        BlockState[] states = new BlockState[this.m_6331_()];
        LiminalProfile profile = LiminalProfile.forRegion(LiminalLayout.regionFromBlockX(x));
        for (int i = 0; i < states.length; i++) {
            states[i] = LiminalLayout.sampleBlock(profile, x, this.m_142062_() + i, z);
        }
        return new NoiseColumn(this.m_142062_(), states);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        LiminalProfile profile = LiminalProfile.forRegion(LiminalLayout.regionFromBlockX(pos.m_123341_()));
        info.add("Liminal Profile: " + profile.displayName());
        info.add("Distortion: " + String.format("%.2f", profile.distortion()));
        info.add("Density: " + String.format("%.2f", profile.density()));
        info.add("Threat: " + profile.threatLevel().title());
        info.add("Presence: " + profile.presenceLevel().title());
        info.add("Mood: " + profile.moodAxis().title());
        if (profile.specialZone() != LiminalProfile.SpecialZoneKind.NONE) {
            info.add("Special Zone: " + profile.specialZone().title());
        }
    }
}
