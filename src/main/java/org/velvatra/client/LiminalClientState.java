/*
 * Holds the client-side effect state for the liminal dimension in static fields; tick() advances
 * them once per client tick and the event handlers read them. Intensity eases toward a target
 * built from the local profile's distortion plus a bonus when a liminal mob is near. That target
 * is cut in safe pockets, and intensity decays outside the dimension. Glitch and silence windows
 * are countdown timers that random rolls start.
 */
package org.velvatra.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

import org.velvatra.entity.DrifterEntity;
import org.velvatra.entity.HoundEntity;
import org.velvatra.entity.ShadeEntity;
import org.velvatra.entity.SmilerEntity;
import org.velvatra.entity.WatcherEntity;
import org.velvatra.world.LiminalDimensions;
import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;

public final class LiminalClientState {
    private static final RandomSource RANDOM = RandomSource.m_216335_(1708449L);
    private static float intensity;
    private static int glitchTicks;
    private static int silenceTicks;
    private static int nearbyEntityCheckCooldown;
    private static boolean hostileNearby;

    private LiminalClientState() {
    }

    public static void tick(Minecraft minecraft) {
        Player player = minecraft.f_91074_;
        // Outside the dimension, intensity loses 15% per tick (0.6 becomes 0.51). The cooldown is
        // zeroed so the first tick back scans for mobs at once.
        if (player == null || minecraft.f_91073_ == null || player.m_9236_().m_46472_() != LiminalDimensions.LIMINAL_LEVEL) {
            intensity *= 0.85F;
            glitchTicks = Math.max(0, glitchTicks - 1);
            silenceTicks = Math.max(0, silenceTicks - 1);
            nearbyEntityCheckCooldown = 0;
            hostileNearby = false;
            return;
        }

        // The profile is chosen from only one coordinate of the player's block position.
        LiminalProfile profile = LiminalLayout.profileAt(player.m_20183_().m_123341_());
        // Keep background music stopped while inside the dimension
        minecraft.m_91397_().m_120186_();

        // Because of the post-decrement, the scan runs when the counter was at or below zero and
        // then resets it to 10. The scan therefore repeats every 11 ticks.
        if (nearbyEntityCheckCooldown-- <= 0) {
            hostileNearby = hasNearbyLiminalEntity(minecraft, player);
            nearbyEntityCheckCooldown = 10;
        }

        // With distortion 1.0 and a mob near, the target is 0.45 + 0.18 = 0.63, or about 0.16
        // inside a safe pocket.
        float target = profile.distortion() * 0.45F + (hostileNearby ? 0.18F : 0.0F);
        if (LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_())) {
            target *= 0.25F;
        }

        // Each tick closes 8% of the gap, so going from 0 toward 0.63 the first step reaches about
        // 0.05. The result is then clamped to 0–0.75.
        intensity += (target - intensity) * 0.08F;
        intensity = Math.max(0.0F, Math.min(0.75F, intensity));

        glitchTicks = Math.max(0, glitchTicks - 1);
        silenceTicks = Math.max(0, silenceTicks - 1);

        // The per-tick glitch chance is 0.2% plus 0.25% times distortion. A hit sets 6 to 17 ticks
        // and overwrites any glitch already running; silence works the same way, with 80 to 159
        // ticks.
        if (RANDOM.m_188501_() < 0.002F + profile.distortion() * 0.0025F) {
            glitchTicks = 6 + RANDOM.m_188503_(12);
        }

        if (RANDOM.m_188501_() < 0.0015F) {
            silenceTicks = 80 + RANDOM.m_188503_(80);
        }
    }

    private static boolean hasNearbyLiminalEntity(Minecraft minecraft, Player player) {
        // Five separate queries, one per entity class, each on the player's bounding box passed
        // through m_82400_(24.0D). The || chain stops at the first result that is not empty.
        return !minecraft.f_91073_.m_45976_(WatcherEntity.class, player.m_20191_().m_82400_(24.0D)).isEmpty()
                || !minecraft.f_91073_.m_45976_(DrifterEntity.class, player.m_20191_().m_82400_(24.0D)).isEmpty()
                || !minecraft.f_91073_.m_45976_(ShadeEntity.class, player.m_20191_().m_82400_(24.0D)).isEmpty()
                || !minecraft.f_91073_.m_45976_(HoundEntity.class, player.m_20191_().m_82400_(24.0D)).isEmpty()
                || !minecraft.f_91073_.m_45976_(SmilerEntity.class, player.m_20191_().m_82400_(24.0D)).isEmpty();
    }

    public static float intensity() {
        return intensity;
    }

    public static int glitchTicks() {
        return glitchTicks;
    }

    public static boolean isSilent() {
        return silenceTicks > 0;
    }
}
