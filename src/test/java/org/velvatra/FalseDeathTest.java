/*
 * Checks what a lethal hit does to a player in the level. With falseDeathChance at 1.0, the player
 * survives at 6 health, gains exactly the effects f_19610_ and f_216964_, reaches depth 1 and echo
 * 1, and gets a message. At 0.0 the death is real and all four traversal tags are removed. After
 * m_8999_ with the overworld, the hit is not intercepted and the tags stay.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.world.LiminalTraversal;

class FalseDeathTest {
    private static final List<String> TAGS = List.of(LiminalTraversal.TAG_DEPTH, LiminalTraversal.TAG_ECHO, LiminalTraversal.TAG_COOLDOWN, LiminalTraversal.TAG_REGION);

    @TempDir
    Path gameDir;

    private TestHost enterAndWait(String falseDeathChance) throws Exception {
        // The other random events are switched off so that only the death outcome changes what the
        // player has.
        TestHost host = TestHost.start(this.gameDir, "falseDeathChance = " + falseDeathChance, "watcherSpawnChance = 0.0",
                "blackoutChance = 0.0", "suddenShiftChance = 0.0", "sleepNoclipChance = 0.0");
        LiminalTraversal.enter(host.player);
        host.tick(50);
        return host;
    }

    private static void kill(ServerPlayer player) {
        // 100 generic damage, which these tests expect to be lethal unless the false-death path
        // steps in.
        player.m_6469_(player.m_269291_().generic(), 100.0F);
    }

    @Test
    void deathInTheLevelCanBeFalse() throws Exception {
        TestHost host = enterAndWait("1.0");
        ServerPlayer player = host.player;
        int effects = player.effects().size();
        kill(player);

        assertTrue(player.m_6084_());
        assertEquals(6.0F, player.getHealth());
        // Only effects added by the kill are taken. They are compared as a set, so order and
        // repeats do not matter.
        Set<Object> gained = player.effects().subList(effects, player.effects().size()).stream().map(MobEffectInstance::effect).collect(Collectors.toSet());
        assertEquals(Set.of(MobEffects.f_19610_, MobEffects.f_216964_), gained);
        assertEquals(1, LiminalTraversal.depth(player));
        // A false death raises both depth and echo, from 0/0 to 1/1.
        assertEquals(1, LiminalTraversal.echo(player));
        assertTrue(host.messages().contains("You died. You woke up anyway, deeper."), host.messages());
    }

    @Test
    void realDeathInTheLevelClearsTheTraversalTags() throws Exception {
        ServerPlayer player = enterAndWait("0.0").player;
        kill(player);

        assertFalse(player.m_6084_());
        TAGS.forEach(tag -> assertFalse(player.getPersistentData().contains(tag), tag));
    }

    @Test
    void deathElsewhereIsLeftAlone() throws Exception {
        TestHost host = enterAndWait("1.0");
        ServerPlayer player = host.player;
        player.m_8999_(host.server.overworld(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        int effects = player.effects().size();
        int messages = player.messages().size();
        kill(player);

        assertFalse(player.m_6084_());
        assertEquals(effects, player.effects().size());
        assertEquals(messages, player.messages().size());
        // Leaving the level keeps all four tags, and depth still reads 0.
        TAGS.forEach(tag -> assertTrue(player.getPersistentData().contains(tag), tag));
        assertEquals(0, LiminalTraversal.depth(player));
    }
}
