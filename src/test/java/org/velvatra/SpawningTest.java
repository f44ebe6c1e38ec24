/*
 * Tests the monster spawners in the liminal level. A Forge listener collects every Monster that
 * joins a level into joined; spawnsIn teleports the player to a region's arrival, ticks, checks
 * each newly joined monster's spot, height and distance, then discards it and clears the list, so
 * each monster is checked once on the tick it appeared. Watcher spawning is forced to 1.0 and the
 * other events are off.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.entity.DrifterEntity;
import org.velvatra.entity.HoundEntity;
import org.velvatra.entity.ShadeEntity;
import org.velvatra.entity.SmilerEntity;
import org.velvatra.entity.WatcherEntity;
import org.velvatra.init.LiminalEntityTypes;
import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;

class SpawningTest {
    @TempDir
    Path gameDir;

    private final List<Entity> joined = new ArrayList<>();

    private TestHost start() throws Exception {
        TestHost host = TestHost.start(this.gameDir, "watcherSpawnChance = 1.0", "falseDeathChance = 0.0", "blackoutChance = 0.0", "suddenShiftChance = 0.0");
        // Registered on the global bus after the host has started; any monster joining any level
        // lands in joined, including ones the test adds itself.
        MinecraftForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> {
            if (event.getEntity() instanceof Monster) {
                this.joined.add(event.getEntity());
            }
        });
        return host;
    }

    private static LiminalProfile enter(TestHost host, int region) {
        BlockPos arrival = LiminalLayout.findArrival(region);
        host.player.m_8999_(host.liminal(), arrival.m_123341_() + 0.5D, arrival.m_123342_(), arrival.m_123343_() + 0.5D, 0.0F, 0.0F);
        return LiminalProfile.forRegion(region);
    }

    /** Ticks the region, checks each monster on the tick it joined, then discards it; returns the types seen. */
    private Set<Class<?>> spawnsIn(TestHost host, int region, int ticks) {
        LiminalProfile profile = enter(host, region);
        Set<Class<?>> seen = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            host.tick(1);
            for (Entity monster : this.joined) {
                BlockPos pos = monster.m_20183_();
                // Each spawn must sit on a watcher spot at the profile's baseY and within 40
                // blocks of the player, checked as a squared distance below 1600.
                assertTrue(LiminalLayout.isWatcherSpot(profile, pos.m_123341_(), pos.m_123343_()), monster.toString());
                assertEquals(profile.baseY(), pos.m_123342_(), monster.toString());
                assertTrue(monster.m_20280_(host.player) < 40.0D * 40.0D, monster.toString());
                seen.add(monster.getClass());
                // Discarding each checked monster keeps the count of live monsters from growing
                // over thousands of ticks.
                monster.m_146870_();
            }
            this.joined.clear();
        }
        return seen;
    }

    /** Ticks are passes times the spawn interval: 75 in the MEDIUM regions 13 (OFFICE) and 192 (LIBRARY), 90 in the LOW ones. */
    @Test
    void eachSpawnerAddsItsMonsterAtAWatcherSpotWhereItsProfileAllows() throws Exception {
        TestHost host = start();
        // The tick counts are 3000 for region 13, 5400 for region 64 and 3000 for region 192; one
        // host visits all three in turn.
        assertEquals(Set.of(WatcherEntity.class, HoundEntity.class, SmilerEntity.class), spawnsIn(host, 13, 40 * 75));
        assertEquals(Set.of(DrifterEntity.class, HoundEntity.class, SmilerEntity.class), spawnsIn(host, 64, 60 * 90));
        assertEquals(Set.of(ShadeEntity.class, WatcherEntity.class, HoundEntity.class, SmilerEntity.class), spawnsIn(host, 192, 40 * 75));
    }

    @Test
    void onlyTheSmilerSpawnsNearAPlayerInASafePocket() throws Exception {
        // Region 198 is a LIBRARY like 192, where the other three spawn; its arrival lies in a safe pocket.
        TestHost host = start();
        BlockPos arrival = LiminalLayout.findArrival(198);
        assertTrue(LiminalLayout.isSafePocket(LiminalProfile.forRegion(198), arrival.m_123341_(), arrival.m_123343_()));
        // Over 3600 ticks with the arrival inside a safe pocket, only Smilers may appear.
        assertEquals(Set.of(SmilerEntity.class), spawnsIn(host, 198, 40 * 90));
    }

    /** Region 13 is MEDIUM and EMPTY, so its budget is 3; Drifters never spawn there, so they only fill it. */
    @Test
    void spawningStopsAtTheMobBudget() throws Exception {
        TestHost host = start();
        enter(host, 13);
        ServerLevel liminal = host.liminal();
        // With 3 fillers the budget of 3 is full and 20 passes must see no spawn; with 2 fillers
        // at least one spawn must come within 20 passes.
        for (int fillers : new int[] {3, 2}) {
            boolean spawned = false;
            for (int pass = 0; pass < 20 && !spawned; pass++) {
                List<DrifterEntity> placed = new ArrayList<>();
                for (int i = 0; i < fillers; i++) {
                    DrifterEntity drifter = LiminalEntityTypes.DRIFTER.get().m_20615_(liminal);
                    // Fillers stand 30 blocks along x from the player, spaced 4 blocks apart on z.
                    drifter.m_6034_(host.player.m_20185_() + 30.0D, host.player.m_20186_(), host.player.m_20189_() + 4 * i);
                    liminal.m_7967_(drifter);
                    placed.add(drifter);
                }
                // Cleared after placing, so joined holds only monsters that arrive during the 75
                // ticks, not the fillers just added.
                this.joined.clear();
                host.tick(75);
                // The fillers must survive the pass, or the budget would not really be full.
                assertTrue(placed.stream().allMatch(Entity::m_6084_));
                spawned = !this.joined.isEmpty();
                this.joined.forEach(Entity::m_146870_);
                placed.forEach(Entity::m_146870_);
            }
            assertEquals(fillers < 3, spawned, fillers + " fillers");
        }
    }
}
