/*
 * Tests LiminalTraversal's transitions: enter moves the player into the liminal level at region
 * 0's arrival and records depth, echo and region, while with the liminal level absent every
 * transition only sends one message and changes nothing.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

class TraversalTest {
    @TempDir
    Path gameDir;

    @Test
    void enterBringsThePlayerToRegionZero() throws Exception {
        TestHost host = TestHost.start(this.gameDir);
        ServerPlayer player = host.player;
        LiminalTraversal.enter(player);

        BlockPos arrival = LiminalLayout.findArrival(0);
        assertSame(host.liminal(), player.m_9236_());
        // Only x and z are checked here, each centred on the arrival block.
        assertEquals(arrival.m_123341_() + 0.5D, player.m_20185_());
        assertEquals(arrival.m_123343_() + 0.5D, player.m_20189_());
        // A fresh entry starts both depth and echo at 0.
        assertEquals(0, LiminalTraversal.depth(player));
        assertEquals(0, LiminalTraversal.echo(player));
        // The region tag must both exist and read 0.
        assertTrue(player.getPersistentData().contains(LiminalTraversal.TAG_REGION));
        assertEquals(0, player.getPersistentData().m_128451_(LiminalTraversal.TAG_REGION));
        assertTrue(host.messages().contains("The walls hum. You are somewhere else."), host.messages());
        assertTrue(host.messages().contains("Level 0: " + LiminalProfile.forRegion(0).localizedName("en_us")), host.messages());
    }

    @Test
    void withoutTheLevelEveryTransitionOnlyReports() throws Exception {
        // Passing false starts a server with the overworld only.
        TestHost host = TestHost.start(this.gameDir, false);
        ServerPlayer player = host.player;
        List<Runnable> transitions = List.of(() -> LiminalTraversal.enter(player), () -> LiminalTraversal.enterFromSleep(player),
                () -> LiminalTraversal.descend(player, "message.velvatra.descend.door"), () -> LiminalTraversal.falseDeath(player),
                () -> LiminalTraversal.shiftEcho(player));
        for (Runnable transition : transitions) {
            // The message count taken before each call pins exactly one new message per
            // transition, read at that index.
            int seen = player.messages().size();
            transition.run();
            assertEquals(seen + 1, player.messages().size());
            assertEquals("The liminal level is not there.", player.messages().get(seen).text().getString());
        }
        // None of the four tags may be written, and the player must remain in the overworld.
        for (String tag : List.of(LiminalTraversal.TAG_DEPTH, LiminalTraversal.TAG_ECHO, LiminalTraversal.TAG_REGION, LiminalTraversal.TAG_COOLDOWN)) {
            assertFalse(player.getPersistentData().contains(tag), tag);
        }
        assertSame(host.server.overworld(), player.m_9236_());
    }
}
