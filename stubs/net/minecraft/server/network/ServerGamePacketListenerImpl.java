// Stand-in for Minecraft (host): a player's connection; the packets sent are recorded.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.game.Packet;

public class ServerGamePacketListenerImpl {
    private final List<Packet> sent = new ArrayList<>();

    /** send */
    public void m_9829_(Packet packet) {
        this.sent.add(packet);
    }

    public List<Packet> sent() {
        return this.sent;
    }
}
