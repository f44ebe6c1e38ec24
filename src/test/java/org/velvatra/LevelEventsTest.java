/*
 * Checks timed events for a player on a region 0 floor. A safe pocket gives f_19605_ every 40
 * ticks and a quiet message every 160. A blackout at chance 1.0 gives one each of two effects, a
 * sound at the player's cell and a message. Whispers and lore hints both reach the action bar, and
 * a sudden shift at chance 1.0 raises echo by one at tick 200. start() zeros false death, watcher
 * spawns and sleep noclip, and takes the other two chances as arguments.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

class LevelEventsTest {
    private static final LiminalProfile REGION_0 = LiminalProfile.forRegion(0);

    @TempDir
    Path gameDir;

    private TestHost start(double blackout, double shift) throws Exception {
        return TestHost.start(this.gameDir, "falseDeathChance = 0.0", "watcherSpawnChance = 0.0", "blackoutChance = " + blackout,
                "suddenShiftChance = " + shift, "sleepNoclipChance = 0.0");
    }

    /** Puts the player on a floor in region 0 (a MEDIUM threat region), inside a safe pocket or out of one. */
    private static BlockPos standInRegion0(TestHost host, boolean safePocket) {
        // Scans x from 64 to 2047 and z from 64 to 191 for the first spawn-candidate cell whose
        // safe-pocket flag matches, then calls m_8999_ with that cell's centre at base height.
        for (int x = 64; x < 2048; x++) {
            for (int z = 64; z < 192; z++) {
                if (LiminalLayout.isSpawnCandidate(REGION_0, x, z) && LiminalLayout.isSafePocket(REGION_0, x, z) == safePocket) {
                    host.player.m_8999_(host.liminal(), x + 0.5D, REGION_0.baseY(), z + 0.5D, 0.0F, 0.0F);
                    return new BlockPos(x, REGION_0.baseY(), z);
                }
            }
        }
        throw new AssertionError("no such floor in region 0");
    }

    private static List<String> actionBar(ServerPlayer player) {
        return player.messages().stream().filter(Player.Message::actionBar).map(message -> message.text().getString()).toList();
    }

    private static long count(ServerPlayer player, MobEffect effect) {
        // Counts every instance of the effect in the player's effects list, so repeated grants
        // count separately.
        return player.effects().stream().filter(instance -> instance.effect() == effect).count();
    }

    @Test
    void safePocketSoothesEveryFortyTicksAndSpeaksEveryHundredSixty() throws Exception {
        TestHost host = start(0.0, 0.0);
        standInRegion0(host, true);
        host.tick(159);
        // Grants at 40, 80 and 120 ticks give 3 by tick 159. Tick 160 adds the fourth grant and
        // the first quiet message.
        assertEquals(3, count(host.player, MobEffects.f_19605_));
        assertFalse(actionBar(host.player).contains("It is quiet here. Nothing follows you in."));
        host.tick(1);
        assertEquals(4, count(host.player, MobEffects.f_19605_));
        // The quiet message appears exactly once by tick 160.
        assertEquals(1, actionBar(host.player).stream().filter("It is quiet here. Nothing follows you in."::equals).count());
    }

    @Test
    void blackoutBlindsDarkensAndSoundsAtThePlayer() throws Exception {
        TestHost host = start(1.0, 0.0);
        BlockPos pos = standInRegion0(host, false);
        host.tick(40);
        ServerPlayer player = host.player;
        assertEquals(1, count(player, MobEffects.f_19610_));
        assertEquals(1, count(player, MobEffects.f_216964_));
        // The sound is matched at the floor cell's centre, +0.5 on every axis of the position
        // standInRegion0 returned.
        assertTrue(host.liminal().sounds().stream().anyMatch(sound -> sound.sound() == SoundEvents.f_12374_
                && sound.x() == pos.m_123341_() + 0.5D && sound.y() == pos.m_123342_() + 0.5D && sound.z() == pos.m_123343_() + 0.5D));
        assertTrue(actionBar(player).contains("The lights go out."));
    }

    @Test
    void whispersAndLoreHintsShowOnTheActionBar() throws Exception {
        TestHost host = start(0.0, 0.0);
        // The language is set before any event runs, so hints come out in ru_ru.
        host.player.setLanguage("ru_ru");
        standInRegion0(host, false);
        Set<String> whispers = new HashSet<>();
        // Whisper texts are taken from the en_us file even though the player uses ru_ru, so a
        // whisper line must equal one of those English values.
        try (InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/velvatra/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().stream().filter(e -> e.getKey().startsWith("message.velvatra.whisper."))
                    .forEach(e -> whispers.add(e.getValue().getAsString()));
        }
        Set<String> hints = new HashSet<>();
        // Hint indexes 0 to 63 are collected as the set of possible ru_ru hints.
        IntStream.range(0, 64).forEach(i -> hints.add(REGION_0.localizedLoreHint("ru_ru", i)));

        // Ticks in steps of 40, at most 300 steps (12000 ticks), until at least one whisper and
        // one hint have been shown.
        for (int pass = 0; pass < 300 && !(actionBar(host.player).stream().anyMatch(whispers::contains) && actionBar(host.player).stream().anyMatch(hints::contains)); pass++) {
            host.tick(40);
        }
        List<String> lines = actionBar(host.player);
        assertTrue(lines.stream().anyMatch(whispers::contains), lines::toString);
        assertTrue(lines.stream().anyMatch(hints::contains), lines::toString);
        // Every action-bar line must be a whisper or a hint; no other text may appear there.
        lines.forEach(line -> assertTrue(whispers.contains(line) || hints.contains(line), line));
    }

    @Test
    void suddenShiftMovesTheEchoEveryTwoHundredTicks() throws Exception {
        TestHost host = start(0.0, 1.0);
        LiminalTraversal.enter(host.player);
        host.tick(199);
        // Echo stays 0 through 199 ticks and becomes 1 on the 200th, with depth unchanged.
        assertEquals(0, LiminalTraversal.echo(host.player));
        host.tick(1);
        assertEquals(1, LiminalTraversal.echo(host.player));
        assertEquals(0, LiminalTraversal.depth(host.player));
        assertTrue(actionBar(host.player).contains("Something shifts. The halls are not where they were."));
    }
}
