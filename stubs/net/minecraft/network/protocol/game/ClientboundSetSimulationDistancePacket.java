// Stand-in for Minecraft (host): tells the client its simulation distance.
package net.minecraft.network.protocol.game;

public record ClientboundSetSimulationDistancePacket(int simulationDistance) implements Packet {
}
