// Stand-in for Minecraft (host): the players on the server and its view and simulation distances.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private int viewDistance = 10;
    private int simulationDistance = 10;

    public void placeNewPlayer(ServerPlayer player) {
        this.players.add(player);
        player.m_9236_().m_7967_(player);
    }

    /** remove: the player logs out; PlayerLoggedOutEvent comes first, then it leaves the list and its level. */
    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        this.players.remove(player);
        player.m_9236_().removeEntity(player);
    }

    /** getViewDistance */
    public int m_11312_() {
        return this.viewDistance;
    }

    /** setViewDistance */
    public void m_11217_(int distance) {
        this.viewDistance = distance;
    }

    /** getSimulationDistance */
    public int m_184213_() {
        return this.simulationDistance;
    }

    /** setSimulationDistance */
    public void m_184211_(int distance) {
        this.simulationDistance = distance;
    }

    /** getPlayers: the players of all levels. */
    public List<ServerPlayer> m_11314_() {
        return this.players;
    }
}
