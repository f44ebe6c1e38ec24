// Stand-in for Minecraft (host): a player on the server, with persistent data, language and connection.
package net.minecraft.server.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** connection */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    /** server */
    public final MinecraftServer f_8924_;
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();
    private String language = "en_us";

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.f_8924_ = server;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** sendSystemMessage: recorded as a chat line. */
    public void m_213846_(Component text) {
        // In this stub nothing goes through the connection, unlike Minecraft, which sends the
        // message to the client as a packet.
        m_5661_(text, false);
    }

    /** teleportTo: moves the player into that level. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            level.m_7967_(this);
        }
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public CompoundTag getPersistentData() {
        return this.persistentData;
    }
}
