// Stand-in for Minecraft (host): a packet sent to a client.
package net.minecraft.network.protocol.game;

public interface Packet {
}
