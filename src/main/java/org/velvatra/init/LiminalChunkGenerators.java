package org.velvatra.init;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.velvatra.LiminalSpaceMod;
import org.velvatra.world.LiminalChunkGenerator;

/**
 * Deferred register for chunk generator codecs under the "velvatra" namespace. It takes
 * effect only once attached to the mod event bus.
 */
public final class LiminalChunkGenerators {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.f_256783_, LiminalSpaceMod.MODID);

    /**
     * Registered as "liminal" and resolves to LiminalChunkGenerator.CODEC.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> LIMINAL =
            CHUNK_GENERATORS.register("liminal", () -> LiminalChunkGenerator.CODEC);

    private LiminalChunkGenerators() {
    }
}
