/*
 * Tests how each monster reacts to the player's gaze, and when each leaves. Before every test the
 * host starts fresh with the player at X, Y, Z, yaw and pitch zero; add places a monster dz blocks
 * along z, positive meaning ahead, look turns the player, and at returns the exact position so any
 * movement fails an equality.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.init.LiminalEntityTypes;
import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

/**
 * The player stands in an open meadow of region 64 (floor at y 43), yaw 0 looking along the open +z line.
 * Its own block is no watcher spot, so a Watcher cannot relocate while the player looks straight down.
 * Seven blocks along x, the blocks one to three behind the player are all watcher spots.
 */
class MonstersTest {
    /**
     * X and Z end in .5 to centre the player on its block.
     */
    private static final double X = 131182.5D;
    private static final double Y = 44.0D;
    private static final double Z = 108.5D;

    @TempDir
    Path gameDir;

    private TestHost host;

    @BeforeEach
    void start() throws Exception {
        this.host = TestHost.start(this.gameDir, "watcherSpawnChance = 0.0", "blackoutChance = 0.0", "suddenShiftChance = 0.0");
        this.host.player.m_8999_(this.host.liminal(), X, Y, Z, 0.0F, 0.0F);
    }

    /**
     * Always spawns into the liminal level, even after a test has moved the player to the
     * overworld.
     */
    private <T extends Monster> T add(EntityType<T> type, double dz) {
        T monster = type.m_20615_(this.host.liminal());
        monster.m_6034_(X, Y, Z + dz);
        this.host.liminal().m_7967_(monster);
        return monster;
    }

    private void look(float yaw, float pitch) {
        this.host.player.m_146922_(yaw);
        this.host.player.m_146926_(pitch);
    }

    private static List<Double> at(Monster monster) {
        return List.of(monster.m_20185_(), monster.m_20186_(), monster.m_20189_());
    }

    private boolean hasEffect(MobEffect effect) {
        return this.host.player.effects().stream().map(MobEffectInstance::effect).anyMatch(effect::equals);
    }

    @Test
    void watcherLeavesWhenSeenAndStrikesWhenCloseAndUnseen() {
        Monster early = add(LiminalEntityTypes.WATCHER.get(), 8.0D);
        assertTrue(this.host.player.m_142582_(early));
        // One tick in view removes a watcher 8 blocks ahead.
        this.host.tick(1);
        assertFalse(early.m_6084_());

        List<Monster> watchers = List.of(add(LiminalEntityTypes.WATCHER.get(), 8.0D), add(LiminalEntityTypes.WATCHER.get(), 8.0D), add(LiminalEntityTypes.WATCHER.get(), 8.0D));
        // Turned to yaw 180 the player faces away, and the three watchers must stay exactly in
        // place for 10 ticks.
        look(180.0F, 0.0F);
        this.host.tick(10);
        assertTrue(watchers.stream().allMatch(watcher -> at(watcher).equals(List.of(X, Y, Z + 8.0D))));
        look(0.0F, 0.0F);
        this.host.tick(1);
        LiminalProfile profile = LiminalLayout.profileAt((int) X);
        // Once seen again, each is either removed or relocated behind the player, with z below Z,
        // onto a watcher spot of this region; at least one must survive.
        for (Monster watcher : watchers) {
            assertTrue(!watcher.m_6084_() || watcher.m_20189_() < Z && LiminalLayout.isWatcherSpot(profile, watcher.m_20183_().m_123341_(), watcher.m_20183_().m_123343_()), watcher.toString());
        }
        assertTrue(watchers.stream().anyMatch(Monster::m_6084_));
        watchers.forEach(Monster::m_146870_);

        Monster striker = add(LiminalEntityTypes.WATCHER.get(), 2.0D);
        // Looking straight down leaves the striker 2 ahead unseen: 40 ticks pass without harm, and
        // it strikes and vanishes on tick 41.
        look(0.0F, 90.0F);
        this.host.tick(40);
        assertTrue(striker.m_6084_());
        assertEquals(20.0F, this.host.player.getHealth());
        this.host.tick(1);
        assertFalse(striker.m_6084_());
        // A strike costs 4 health, 20 to 16, unless the non-zero default false death chance yields
        // the false death message instead.
        assertTrue(this.host.player.getHealth() == 16.0F || this.host.messages().contains("You died. You woke up anyway, deeper."), this.host.messages());
    }

    @Test
    void watcherStrikesThoughItKeepsRelocatingCloseBehind() {
        this.host.player.m_6034_(X + 7.0D, Y, Z);
        Monster striker = add(LiminalEntityTypes.WATCHER.get(), -8.0D);
        look(0.0F, 87.0F);
        this.host.tick(40);
        // Starting 8 behind, after 40 ticks it must be alive, less than 4 blocks behind on z and
        // under 3 blocks away, as a squared distance below 9.
        assertTrue(striker.m_6084_() && striker.m_20189_() > Z - 4.0D && striker.m_20280_(this.host.player) < 9.0D, striker.toString());
        assertEquals(20.0F, this.host.player.getHealth());
        this.host.tick(1);
        assertFalse(striker.m_6084_());
        assertTrue(this.host.player.getHealth() == 16.0F || this.host.messages().contains("You died. You woke up anyway, deeper."), this.host.messages());
    }

    @Test
    void drifterFreezesWhileWatchedAndClosesInOtherwise() {
        Monster drifter = add(LiminalEntityTypes.DRIFTER.get(), 10.0D);
        assertTrue(this.host.player.m_142582_(drifter));
        this.host.tick(20);
        // Watched for 20 ticks, the drifter keeps its exact position.
        assertEquals(List.of(X, Y, Z + 10.0D), at(drifter));
        look(180.0F, 0.0F);
        this.host.tick(1);
        assertEquals(X, drifter.m_20185_(), 1e-9);
        assertEquals(Y, drifter.m_20186_(), 1e-9);
        // One unwatched tick moves it 0.16 toward the player, along z only.
        assertEquals(Z + 10.0D - 0.16D, drifter.m_20189_(), 1e-9);
    }

    @Test
    void shadeVanishesAfterBeingWatched() {
        Monster shade = add(LiminalEntityTypes.SHADE.get(), 10.0D);
        this.host.tick(20);
        assertTrue(shade.m_6084_());
        assertEquals(List.of(X, Y, Z + 10.0D), at(shade));
        this.host.tick(1);
        assertFalse(shade.m_6084_());
        // The shade vanishes on the 21st watched tick, leaving either the f_19604_ effect or an
        // echo count of 1.
        assertTrue(hasEffect(MobEffects.f_19604_) || LiminalTraversal.echo(this.host.player) == 1);
    }

    @Test
    void houndSlowsButKeepsComingWhenWatched() {
        Monster hound = add(LiminalEntityTypes.HOUND.get(), 10.0D);
        this.host.tick(1);
        assertEquals(Z + 10.0D - 0.08D, hound.m_20189_(), 1e-9);
        look(180.0F, 0.0F);
        this.host.tick(1);
        // Watched, the hound still moves 0.08 in one tick; unwatched, the next tick adds 0.22, for
        // 0.30 in all.
        assertEquals(Z + 10.0D - 0.30D, hound.m_20189_(), 1e-9);
        assertEquals(X, hound.m_20185_(), 1e-9);
    }

    @Test
    void smilerFreezesWhenWatchedYetStrikes() {
        Monster smiler = add(LiminalEntityTypes.SMILER.get(), 2.0D);
        look(0.0F, 8.0F);
        // Pitch 8 keeps the smiler 2 ahead in view; its position must not change on any tick it
        // lives, and it must be gone within 39 ticks.
        for (int i = 0; i < 39 && smiler.m_6084_(); i++) {
            this.host.tick(1);
            assertEquals(List.of(X, Y, Z + 2.0D), at(smiler));
        }
        assertFalse(smiler.m_6084_());
        // Its strike takes exactly 3 health and applies both effects.
        assertEquals(17.0F, this.host.player.getHealth());
        assertTrue(hasEffect(MobEffects.f_216964_) && hasEffect(MobEffects.f_19604_));
    }

    @Test
    void monstersLeaveAfterTheirLifetimes() {
        look(0.0F, 0.0F);
        Monster watcher = add(LiminalEntityTypes.WATCHER.get(), -8.0D);
        // Unseen behind a player looking ahead, a watcher lives 1000 ticks and is gone on tick
        // 1001.
        this.host.tick(1000);
        assertTrue(watcher.m_6084_());
        this.host.tick(1);
        assertFalse(watcher.m_6084_());

        this.host.player.m_8999_(this.host.server.overworld(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        Map<Monster, Integer> limits = new LinkedHashMap<>();
        limits.put(add(LiminalEntityTypes.WATCHER.get(), 0.0D), 60);
        limits.put(add(LiminalEntityTypes.DRIFTER.get(), 0.0D), 80);
        limits.put(add(LiminalEntityTypes.SHADE.get(), 0.0D), 80);
        limits.put(add(LiminalEntityTypes.HOUND.get(), 0.0D), 60);
        limits.put(add(LiminalEntityTypes.SMILER.get(), 0.0D), 70);
        // With the player in the overworld, each monster left in the liminal level must be alive
        // exactly through its listed tick, checked every tick up to 81.
        for (int tick = 1; tick <= 81; tick++) {
            this.host.tick(1);
            for (Map.Entry<Monster, Integer> entry : limits.entrySet()) {
                assertEquals(tick <= entry.getValue(), entry.getKey().m_6084_(), entry.getKey() + " at " + tick);
            }
        }
    }
}
