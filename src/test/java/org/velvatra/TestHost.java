package org.velvatra;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

import org.velvatra.world.LiminalDimensions;

/**
 * Starts the mod the way the host does: the stand-in loader with a config file in a game
 * directory, a server with its levels, and one player in the overworld.
 */
public final class TestHost {
    public final MinecraftServer server;
    public final ServerPlayer player;

    private TestHost(MinecraftServer server) {
        this.server = server;
        this.player = new ServerPlayer(server, server.overworld(), "Player");
        this.player.m_6034_(0.5D, 64.0D, 0.5D);
        server.m_6846_().placeNewPlayer(this.player);
    }

    /** Config lines go under [velvatra]; with dataLevels false the server has the overworld only. */
    public static TestHost start(Path gameDir, boolean dataLevels, String... configLines) throws Exception {
        if (configLines.length > 0) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/velvatra-common.toml"), "[velvatra]\n" + String.join("\n", configLines) + "\n");
        }
        ModLoader.load(gameDir);
        return new TestHost(new MinecraftServer(42L, dataLevels));
    }

    public static TestHost start(Path gameDir, String... configLines) throws Exception {
        return start(gameDir, true, configLines);
    }

    public ServerLevel liminal() {
        return this.server.m_129880_(LiminalDimensions.LIMINAL_LEVEL);
    }

    /** N server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.server.tickServer();
            Minecraft.m_91087_().tick(this.player);
        }
    }

    /** The English text of every message the player was shown. */
    public String messages() {
        StringBuilder text = new StringBuilder();
        this.player.messages().forEach(message -> text.append(message.text().getString()).append('\n'));
        return text.toString();
    }
}
