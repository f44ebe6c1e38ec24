/*
 * Checks descent in region 0. A door, a vent, an elevator pad and a fall each move the player one
 * step deeper, set the region tag to LiminalTraversal.regionFor of the new depth and echo, put the
 * player at that region's arrival and show a matching message. A second click on the same door
 * right away is refused, and a door placed where the layout has no transition does nothing. Exits
 * are found by scanning region 0's layout at its base height.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WeightedPressurePlateBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalLayout.TransitionKind;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

class DescentTest {
    private static final LiminalProfile PROFILE = LiminalProfile.forRegion(0);

    @TempDir
    Path gameDir;

    @Test
    void everyExitLeadsDeeperAndTheCooldownHolds() throws Exception {
        TestHost host = start();
        ServerPlayer player = host.player;

        BlockPos door = find(TransitionKind.DOOR, DoorBlock.class);
        int seen = expectDescent(host, "The door closes behind you. It is deeper here.", () -> assertTrue(click(player, door)));
        // An immediate second click on the same door is not cancelled and adds no message.
        assertFalse(click(player, door));
        assertEquals(seen, player.messages().size());

        // Sixty ticks pass before each further exit, after the refusal just checked.
        host.tick(60);
        BlockPos vent = find(TransitionKind.VENT, TrapDoorBlock.class);
        expectDescent(host, "You crawl through the vent. The air is older here.", () -> assertTrue(click(player, vent)));

        host.tick(60);
        BlockPos pad = find(TransitionKind.ELEVATOR, WeightedPressurePlateBlock.class);
        expectDescent(host, "The elevator hums downward. The doors open on another floor.", () -> {
            // No click is used here: m_6034_ gets the pad's centre at base height, and one tick
            // runs.
            player.m_6034_(pad.m_123341_() + 0.5D, PROFILE.baseY(), pad.m_123343_() + 0.5D);
            host.tick(1);
        });

        host.tick(60);
        expectDescent(host, "You fall for a long time, then land somewhere deeper.", () -> {
            // Thirteen blocks below the base height in the door's column, one tick is enough for
            // the fall descent.
            player.m_6034_(door.m_123341_() + 0.5D, PROFILE.baseY() - 13, door.m_123343_() + 0.5D);
            host.tick(1);
        });
    }

    @Test
    void doorOutsideADoorCellStaysADoor() throws Exception {
        TestHost host = start();
        BlockPos arrival = LiminalLayout.findArrival(0);
        BlockPos pos = new BlockPos(arrival.m_123341_() + 1, PROFILE.baseY(), arrival.m_123343_());
        // The chosen cell, one block along +x from region 0's arrival, must have no transition for
        // the check below to mean anything.
        assertEquals(TransitionKind.NONE, LiminalLayout.transitionAt(PROFILE, pos.m_123341_(), pos.m_123343_()));
        host.liminal().setBlock(pos, Blocks.f_50485_.m_49966_());
        int seen = host.player.messages().size();

        // The placed block gives no descent: the click is not cancelled and no message appears.
        assertFalse(click(host.player, pos));
        assertEquals(seen, host.player.messages().size());
    }

    private TestHost start() throws Exception {
        TestHost host = TestHost.start(this.gameDir);
        LiminalTraversal.enter(host.player);
        host.tick(60);
        return host;
    }

    private static boolean click(ServerPlayer player, BlockPos pos) {
        // Forge's post returns true when a listener cancelled the event, which is how a handled
        // exit shows up here.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
    }

    private static BlockPos find(TransitionKind kind, Class<?> block) {
        // Scans x from 0 to 1499 and z from 0 to 599 at base height, returning the first match in
        // x-then-z order. The block check uses the layout's sampleBlock, not the live world.
        for (int x = 0; x < 1500; x++) {
            for (int z = 0; z < 600; z++) {
                if (LiminalLayout.transitionAt(PROFILE, x, z) == kind && block.isInstance(LiminalLayout.sampleBlock(PROFILE, x, PROFILE.baseY(), z).m_60734_())) {
                    return new BlockPos(x, PROFILE.baseY(), z);
                }
            }
        }
        throw new AssertionError("No " + kind + " in region 0");
    }

    /** Runs the action and checks the player went one step deeper to the region its tags name, with the message. */
    private static int expectDescent(TestHost host, String message, Runnable action) {
        ServerPlayer player = host.player;
        CompoundTag data = player.getPersistentData();
        int depth = data.m_128451_("liminal_depth");
        int echo = data.m_128451_("liminal_echo");
        int seen = player.messages().size();
        action.run();

        int newDepth = data.m_128451_("liminal_depth");
        int newEcho = data.m_128451_("liminal_echo");
        // && binds tighter than ||, so this accepts one more depth at any echo, or the same depth
        // with echo one higher. From 0/0, either 1/0 or 0/1 passes.
        assertTrue(newDepth == depth + 1 || newDepth == depth && newEcho == echo + 1, depth + "/" + echo + " -> " + newDepth + "/" + newEcho);
        int region = data.m_128451_("liminal_region");
        assertEquals(LiminalTraversal.regionFor(newDepth, newEcho), region);
        BlockPos arrival = LiminalLayout.findArrival(region);
        assertEquals(arrival.m_123341_() + 0.5D, player.m_20185_());
        // The player ends one block above the arrival position, centred on x and z.
        assertEquals(arrival.m_123342_() + 1.0D, player.m_20186_());
        assertEquals(arrival.m_123343_() + 0.5D, player.m_20189_());
        // Only messages added by the action are joined, so an older message cannot satisfy the
        // check.
        String shown = String.join("\n", player.messages().subList(seen, player.messages().size()).stream().map(m -> m.text().getString()).toList());
        assertTrue(shown.contains(message), shown);
        // The returned count lets the caller check that a later action added nothing.
        return player.messages().size();
    }
}
