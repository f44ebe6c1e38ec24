/*
 * Checks that values passed to TestHost.start reach the mod. With falseDeathChance at 1.0, three
 * lethal hits in the level each leave the player alive at 6 health with depth raised by one. An
 * out-of-range sleepNoclipChance is replaced by its default of 0.35, both in the loaded value and
 * in config/velvatra-common.toml.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalTraversal;

class ConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void fileValueDrivesTheDeathHandler() throws Exception {
        TestHost host = TestHost.start(this.gameDir, "falseDeathChance = 1.0");
        ServerPlayer player = host.player;
        LiminalTraversal.enter(player);
        for (int death = 1; death <= 3; death++) {
            player.m_6469_(player.m_269291_().generic(), 100.0F);
            assertFalse(player.isDeadOrDying(), "death " + death);
            assertEquals(6.0F, player.getHealth());
            // Depth follows the death count (1, 2, 3), so each false death adds exactly one.
            assertEquals(death, LiminalTraversal.depth(player));
        }
        assertTrue(host.messages().contains("You died. You woke up anyway, deeper."), host.messages());
    }

    @Test
    void outOfRangeValueFallsBackToDefaultAndIsRewritten() throws Exception {
        TestHost.start(this.gameDir, "sleepNoclipChance = 5.0");
        assertEquals(0.35D, Config.SLEEP_NOCLIP_CHANCE.get());
        String file = Files.readString(this.gameDir.resolve("config/velvatra-common.toml"));
        assertTrue(file.contains("sleepNoclipChance = 0.35"), file);
        // The rejected 5.0 must not survive anywhere in the rewritten file.
        assertFalse(file.contains("5.0"), file);
    }
}
