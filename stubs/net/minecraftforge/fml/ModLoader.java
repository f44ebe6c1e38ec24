// Stand-in for Forge (host): loads the mods as Forge does at start. It finds the class-path root that
// holds META-INF/mods.toml, constructs each @Mod class there with its own mod bus, registers each
// @Mod.EventBusSubscriber class on the bus it names (client ones too: the stand-in is single-player),
// loads the registered configs from GAMEDIR/config, then fires registration, EntityAttributeCreationEvent
// and EntityRenderersEvent.RegisterRenderers.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    /** Loads every mod on the class path; returns the mod bus of each mod, by id. */
    public static Map<String, IEventBus> load(Path gameDir) throws Exception {
        // Forge makes its FORGE bus once, while each load here replaces it and drops earlier
        // listeners.
        MinecraftForge.EVENT_BUS = new EventBus();
        List<Class<?>> classes = new ArrayList<>();
        for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            for (String name : classNames(toml)) {
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        List<ModConfig> configs = new ArrayList<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                IEventBus bus = new EventBus();
                modBuses.put(mod.value(), bus);
                FMLJavaModLoadingContext.get().setModEventBus(bus);
                ModLoadingContext.get().setActiveMod(mod.value());
                type.getDeclaredConstructor().newInstance();
                configs.addAll(ModLoadingContext.get().takeConfigs());
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) {
                // A MOD-bus subscriber must give a modid, since the default empty id finds no bus
                // here, while Forge uses the id of the class's own mod.
                IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(subscriber.modid()) : MinecraftForge.EVENT_BUS;
                bus.register(type);
            }
        }
        for (ModConfig config : configs) {
            config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        }
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        // Fires every event for one mod before the next mod, while Forge fires each registry's
        // registration to all mods before the next step.
        for (IEventBus bus : modBuses.values()) {
            // Only these two registries get a RegisterEvent here.
            bus.post(new RegisterEvent(Registry.of(Registries.ENTITY_TYPE)));
            bus.post(new RegisterEvent(Registry.of(Registries.f_256783_)));
            bus.post(new EntityAttributeCreationEvent());
            bus.post(renderers);
        }
        Minecraft.m_91087_().renderers().clear();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        renderers.providers().forEach((type, provider) -> Minecraft.m_91087_().renderers().put(type, provider.create(context)));
        return modBuses;
    }

    /** The classes in the class-path root (a folder or a jar) that holds this mods.toml. */
    private static List<String> classNames(URL toml) throws IOException, java.net.URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream()
                    .map(entry -> entry.getName())
                    .filter(name -> name.endsWith(".class") && !name.contains("-"))
                    .forEach(name -> names.add(name.substring(0, name.length() - 6).replace('/', '.')));
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(file -> file.toString().endsWith(".class") && !file.getFileName().toString().contains("-"))
                        .forEach(file -> {
                            String name = root.relativize(file).toString();
                            names.add(name.substring(0, name.length() - 6).replace(java.io.File.separatorChar, '.'));
                        });
            }
        }
        return names;
    }
}
