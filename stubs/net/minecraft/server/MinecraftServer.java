// Stand-in for Minecraft (host): a server with its levels and players and the tick loop. A level is made
// for each data/NAMESPACE/dimension/NAME.json on the class path, with its generator decoded through the
// codec registered under the generator's type.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    /** An empty overworld and, when asked, the levels of the data files. */
    public MinecraftServer(long seed, boolean dataLevels) {
        // In this stub the overworld has a null generator, so all its chunks stay empty, unlike
        // Minecraft, whose overworld generates terrain.
        this.levels.put(OVERWORLD, new ServerLevel(this, OVERWORLD, new DimensionType(-64, 384), null, seed));
        if (dataLevels) {
            ResourceManager.listResources("data", path -> path.matches("[^/]+/dimension/[^/]+\\.json")).forEach((path, url) -> {
                ResourceLocation id = new ResourceLocation(path.substring(0, path.indexOf('/')), path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
                JsonObject dimension = read(url);
                ResourceLocation typeId = new ResourceLocation(dimension.get("type").getAsString());
                JsonObject type = read(getClass().getClassLoader().getResource("data/" + typeId.getNamespace() + "/dimension_type/" + typeId.getPath() + ".json"));
                JsonObject generatorJson = dimension.getAsJsonObject("generator");
                Codec<? extends ChunkGenerator> codec = Registry.of(Registries.f_256783_).get(new ResourceLocation(generatorJson.get("type").getAsString()));
                if (codec == null) {
                    throw new IllegalStateException("Unknown chunk generator type in " + path);
                }
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
                // In this stub each data level is seeded with the server seed XORed with its id's
                // hash, unlike Minecraft, where every level uses the one world seed.
                this.levels.put(key, new ServerLevel(this, key, new DimensionType(type.get("min_y").getAsInt(), type.get("height").getAsInt()), codec.decode(generatorJson), seed ^ id.hashCode()));
            });
        }
    }

    private static JsonObject read(URL url) {
        if (url == null) {
            throw new IllegalStateException("Missing data file");
        }
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** getLevel: null when the server has no such level. */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return this.levels.get(key);
    }

    public ServerLevel overworld() {
        return this.levels.get(OVERWORLD);
    }

    public Collection<ServerLevel> getAllLevels() {
        return this.levels.values();
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return this.playerList;
    }

    /** One server tick: each level, then each player between PlayerTickEvent START and END. */
    public void tickServer() {
        for (ServerLevel level : this.levels.values()) {
            level.tick();
        }
        for (ServerPlayer player : this.playerList.m_11314_()) {
            player.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
