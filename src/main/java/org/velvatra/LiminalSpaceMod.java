/*
 * This is the mod entry point. When Forge constructs it, it attaches the entity-type and
 * chunk-generator registers and the attribute listener to the mod event bus, then registers the
 * config spec. id() builds locations under the mod's namespace.
 */
package org.velvatra;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.velvatra.init.LiminalChunkGenerators;
import org.velvatra.init.LiminalEntityTypes;

@Mod(LiminalSpaceMod.MODID)
public final class LiminalSpaceMod {
    public static final String MODID = "velvatra";

    public LiminalSpaceMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registers must be attached here, during construction, before registry events fire on the
        // mod bus; otherwise their entries are never created.
        LiminalEntityTypes.ENTITY_TYPES.register(modBus);
        LiminalChunkGenerators.CHUNK_GENERATORS.register(modBus);
        modBus.addListener(LiminalEntityTypes::onAttributes);
        // The COMMON type loads the same spec on both the client and the server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Puts a path under MODID, e.g. "textures/entity/watcher.png" becomes
     * velvatra:textures/entity/watcher.png.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }
}
