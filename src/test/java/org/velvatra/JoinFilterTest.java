/*
 * Checks which mobs the liminal level accepts. A test-only monster type, Stray, is refused there
 * by m_7967_: the call returns false, the mob is marked removed and it is not listed. The same
 * type is accepted in the overworld, and a watcher is accepted in the level. Strays put straight
 * into the level's entity list are swept out after 40 ticks if within 64 blocks of the player.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.entity.WatcherEntity;
import org.velvatra.init.LiminalEntityTypes;
import org.velvatra.world.LiminalLayout;

class JoinFilterTest {
    /**
     * Registered under test:stray, so it is not one of the mod's own types.
     */
    private static final EntityType<Stray> STRAY = EntityType.Builder.m_20704_(Stray::new, MobCategory.MONSTER).m_20712_("test:stray");

    @TempDir
    Path gameDir;

    static final class Stray extends Monster {
        Stray(EntityType<? extends Monster> type, Level level) {
            super(type, level);
        }
    }

    private TestHost start() throws Exception {
        return TestHost.start(this.gameDir, "watcherSpawnChance = 0.0");
    }

    @Test
    void onlyLiminalMobsMayJoinTheLevel() throws Exception {
        TestHost host = start();
        ServerLevel liminal = host.liminal();
        ServerLevel overworld = host.server.overworld();

        Stray inLevel = STRAY.m_20615_(liminal);
        // The refusal is checked three ways: a false return, isRemoved, and absence from
        // entities().
        assertFalse(liminal.m_7967_(inLevel));
        assertTrue(inLevel.isRemoved());
        assertFalse(liminal.entities().contains(inLevel));

        Stray inOverworld = STRAY.m_20615_(overworld);
        assertTrue(overworld.m_7967_(inOverworld));
        assertTrue(overworld.entities().contains(inOverworld));

        WatcherEntity watcher = LiminalEntityTypes.WATCHER.get().m_20615_(liminal);
        assertTrue(liminal.m_7967_(watcher));
        assertTrue(liminal.entities().contains(watcher));
    }

    @Test
    void sweepRemovesStraysWithinSixtyFourBlocks() throws Exception {
        TestHost host = start();
        ServerLevel liminal = host.liminal();
        BlockPos arrival = LiminalLayout.findArrival(0);
        double x = arrival.m_123341_() + 0.5D;
        double y = arrival.m_123342_();
        double z = arrival.m_123343_() + 0.5D;
        // m_8999_ gets the arrival centred on x and z. The two strays are then set 60 and 70
        // blocks along x from it.
        host.player.m_8999_(liminal, x, y, z, 0.0F, 0.0F);
        Stray near = STRAY.m_20615_(liminal);
        near.m_6034_(x + 60.0D, y, z);
        Stray far = STRAY.m_20615_(liminal);
        far.m_6034_(x + 70.0D, y, z);
        // Adding to entities() directly skips the join check, so only the sweep can take these
        // out.
        liminal.entities().add(near);
        liminal.entities().add(far);

        // The near stray survives 39 ticks and is gone on the 40th. The one 70 blocks off stays,
        // beyond the 64-block reach.
        host.tick(39);
        assertTrue(liminal.entities().contains(near));
        host.tick(1);
        assertFalse(liminal.entities().contains(near));
        assertTrue(near.isRemoved());
        assertTrue(liminal.entities().contains(far));
    }
}
