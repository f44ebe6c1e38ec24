/*
 * Tests sleep entry: with sleepNoclipChance 1.0 a player who starts sleeping is moved into the
 * liminal level after one tick, and with 0.0 the player stays asleep in the overworld with a flag
 * recording the failed roll until waking removes it.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;

class SleepEntryTest {
    @TempDir
    Path gameDir;

    @Test
    void sleepCarriesThePlayerIntoTheLevel() throws Exception {
        TestHost host = TestHost.start(this.gameDir, "sleepNoclipChance = 1.0");
        ServerPlayer player = host.player;
        player.startSleeping(player.m_20183_());
        host.tick(1);

        BlockPos arrival = LiminalLayout.findArrival(0);
        assertFalse(player.m_5803_());
        assertSame(host.liminal(), player.m_9236_());
        assertEquals(arrival.m_123341_() + 0.5D, player.m_20185_());
        // The player lands one block above the arrival position in y, centred in x and z.
        assertEquals(arrival.m_123342_() + 1.0D, player.m_20186_());
        assertEquals(arrival.m_123343_() + 0.5D, player.m_20189_());
        assertTrue(host.messages().contains("You close your eyes, and wake under buzzing lights."), host.messages());
        // Both the entry message and the level heading naming region 0 in English are required.
        assertTrue(host.messages().contains("Level 0: " + LiminalProfile.forRegion(0).localizedName("en_us")), host.messages());
    }

    @Test
    void failedRollHoldsForTheSleepAndWakingClearsIt() throws Exception {
        TestHost host = TestHost.start(this.gameDir, "sleepNoclipChance = 0.0");
        ServerPlayer player = host.player;
        player.startSleeping(player.m_20183_());
        host.tick(1);

        assertSame(host.server.overworld(), player.m_9236_());
        assertTrue(player.m_5803_());
        assertTrue(player.getPersistentData().m_128471_("liminal_sleep_checked"));

        // m_6145_(true, true) must remove the flag completely, not merely set it false.
        player.m_6145_(true, true);
        assertFalse(player.getPersistentData().contains("liminal_sleep_checked"));
    }
}
