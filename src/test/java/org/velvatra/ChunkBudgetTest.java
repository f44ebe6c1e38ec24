/*
 * Checks the view-distance budget kept by the player list. After LiminalTraversal.enter and one
 * tick, m_11312_ and m_184213_ both read 6, and the player has been sent one chunk-radius packet
 * and one simulation-distance packet of 6. Calling m_8999_ with the overworld, or removing the
 * player from the list, puts both back at 10. Placing the player back lowers them again after a
 * tick.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSetChunkCacheRadiusPacket;
import net.minecraft.network.protocol.game.ClientboundSetSimulationDistancePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalTraversal;

class ChunkBudgetTest {
    @TempDir
    Path gameDir;

    @Test
    void levelLowersTheBudgetOnceAndTheLastLeaverRestoresIt() throws Exception {
        TestHost host = TestHost.start(this.gameDir);
        ServerPlayer player = host.player;
        PlayerList players = host.server.m_6846_();
        LiminalTraversal.enter(player);
        host.tick(1);
        assertEquals(6, players.m_11312_());
        assertEquals(6, players.m_184213_());
        List<Object> lowered = List.of(new ClientboundSetChunkCacheRadiusPacket(6), new ClientboundSetSimulationDistancePacket(6));
        // sent() lists every packet in order, so matching exactly two shows the lowering is sent
        // once.
        assertEquals(lowered, player.f_8906_.sent());

        host.tick(20);
        // Twenty further ticks inside add nothing to the list, so the lower values are not resent
        // on each tick.
        assertEquals(lowered, player.f_8906_.sent());

        player.m_8999_(host.server.overworld(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        host.tick(1);
        assertEquals(10, players.m_11312_());
        assertEquals(10, players.m_184213_());
        // The restore appends its two packets of 10 after the two of 6, in the same
        // radius-then-simulation order.
        assertEquals(List.of(lowered.get(0), lowered.get(1), new ClientboundSetChunkCacheRadiusPacket(10), new ClientboundSetSimulationDistancePacket(10)),
                player.f_8906_.sent());
    }

    @Test
    void lastPlayerLoggingOutInsideRestoresTheBudgetAndLoggingBackInLowersIt() throws Exception {
        TestHost host = TestHost.start(this.gameDir);
        PlayerList players = host.server.m_6846_();
        LiminalTraversal.enter(host.player);
        host.tick(1);
        assertEquals(6, players.m_11312_());
        players.remove(host.player);
        // remove() restores 10 at once, with no tick in between. Re-lowering after placeNewPlayer
        // waits for the next tick.
        assertEquals(10, players.m_11312_());
        assertEquals(10, players.m_184213_());

        players.placeNewPlayer(host.player);
        host.tick(1);
        assertEquals(6, players.m_11312_());
        assertEquals(6, players.m_184213_());
    }
}
