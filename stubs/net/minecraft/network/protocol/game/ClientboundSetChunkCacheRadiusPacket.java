// Stand-in for Minecraft (host): tells the client its view distance.
package net.minecraft.network.protocol.game;

public record ClientboundSetChunkCacheRadiusPacket(int radius) implements Packet {
}
