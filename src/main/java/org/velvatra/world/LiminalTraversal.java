/*
 * Moves a player into and between depths and echo variants of the liminal dimension, recording
 * where they are in four persistent-data tags. Each entry point (enter, enterFromSleep, descend,
 * falseDeath, shiftEcho) works out a target depth and echo and passes it to transition. transition
 * turns these into a region id, finds an arrival point, stores the tags, teleports the player and
 * sends messages. reset removes all four tags.
 */
package org.velvatra.world;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class LiminalTraversal {
    /**
     * TAG_REGION holds the id from regionFor, and TAG_COOLDOWN holds a level m_46467_ value that
     * isOnCooldown compares against.
     */
    public static final String TAG_DEPTH = "liminal_depth";
    public static final String TAG_ECHO = "liminal_echo";
    public static final String TAG_COOLDOWN = "liminal_transition_cooldown";
    public static final String TAG_REGION = "liminal_region";

    private LiminalTraversal() {
    }

    public static boolean isOnCooldown(ServerPlayer player) {
        // True while the current reading is below the stored value, which transition sets 50 above
        // the destination level's reading.
        return player.m_284548_().m_46467_() < player.getPersistentData().m_128454_(TAG_COOLDOWN);
    }

    public static void reset(ServerPlayer player) {
        player.getPersistentData().m_128473_(TAG_DEPTH);
        player.getPersistentData().m_128473_(TAG_ECHO);
        player.getPersistentData().m_128473_(TAG_COOLDOWN);
        player.getPersistentData().m_128473_(TAG_REGION);
    }

    public static int depth(ServerPlayer player) {
        return player.getPersistentData().m_128451_(TAG_DEPTH);
    }

    public static int echo(ServerPlayer player) {
        return player.getPersistentData().m_128451_(TAG_ECHO);
    }

    public static void enter(ServerPlayer player) {
        transition(player, 0, 0, Component.m_237115_("message.velvatra.enter").m_130940_(ChatFormatting.GRAY));
    }

    public static void enterFromSleep(ServerPlayer player) {
        transition(player, 0, 0, Component.m_237115_("message.velvatra.sleep_entry").m_130940_(ChatFormatting.GRAY));
    }

    public static void descend(ServerPlayer player, String reasonKey) {
        int depth = depth(player);
        int echo = echo(player);
        // Salt mixes the player's UUID high bits with the level reading and the current depth and
        // echo, so rolls differ by player, by moment and by position.
        long salt = player.m_20148_().getMostSignificantBits() ^ player.m_9236_().m_46467_() ^ depth * 31L ^ echo * 17L;
        // Sometimes stay on the same depth; the echo advances when staying or on a second roll, otherwise it resets.
        boolean sameDepth = LiminalProfile.noise(depth, echo, salt, 1511085841L) < 0.18D;
        int nextDepth = sameDepth ? depth : depth + 1;
        // Example: depth 3, echo 2, first roll 0.5 gives depth 4; a second roll of 0.2 then gives
        // echo 3, while 0.5 would give echo 0.
        int nextEcho = sameDepth || LiminalProfile.noise(depth, echo, salt, 3960475921L) < 0.35D ? echo + 1 : 0;
        transition(player, nextDepth, nextEcho, Component.m_237115_(reasonKey).m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void falseDeath(ServerPlayer player) {
        // Advances depth and echo by one each, with no random roll.
        transition(player, depth(player) + 1, echo(player) + 1, Component.m_237115_("message.velvatra.false_death").m_130940_(ChatFormatting.DARK_RED));
    }

    public static void shiftEcho(ServerPlayer player) {
        // Keeps the depth and moves to the next echo; past 63 the region wraps through regionFor's
        // floorMod.
        transition(player, depth(player), echo(player) + 1, Component.m_237115_("message.velvatra.shift_echo").m_130940_(ChatFormatting.GRAY));
    }

    private static void transition(ServerPlayer player, int depth, int echo, Component message) {
        ServerLevel liminal = player.f_8924_.m_129880_(LiminalDimensions.LIMINAL_LEVEL);
        // Returning here, before anything is written, leaves depth, echo, region and cooldown
        // unchanged when the dimension is missing.
        if (liminal == null) {
            player.m_213846_(Component.m_237115_("message.velvatra.dimension_unavailable").m_130940_(ChatFormatting.RED));
            return;
        }

        int regionId = regionFor(depth, echo);
        BlockPos arrival = LiminalLayout.findArrival(regionId);
        player.getPersistentData().m_128405_(TAG_DEPTH, depth);
        player.getPersistentData().m_128405_(TAG_ECHO, echo);
        player.getPersistentData().m_128405_(TAG_REGION, regionId);
        // The cooldown is measured against the liminal level, not the level the player is leaving.
        player.getPersistentData().m_128356_(TAG_COOLDOWN, liminal.m_46467_() + 50L);

        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0, false, false, false));
        player.m_8127_();
        player.f_19789_ = 0.0F;
        player.m_8999_(liminal, arrival.m_123341_() + 0.5D, arrival.m_123342_() + 1.0D, arrival.m_123343_() + 0.5D, player.m_146908_(), player.m_146909_());
        liminal.m_5594_(null, arrival, SoundEvents.f_11852_, SoundSource.AMBIENT, 0.8F, 0.6F);
        player.m_5661_(message, true);

        LiminalProfile profile = LiminalProfile.forRegion(regionId);
        // Chat shows the depth number and the region profile's name and description in the
        // player's language.
        player.m_213846_(Component.m_237110_("message.velvatra.level_entry", depth, Component.m_237113_(profile.localizedName(player.getLanguage()))).m_130940_(ChatFormatting.GRAY));
        player.m_213846_(Component.m_237113_(profile.localizedDescription(player.getLanguage())).m_130940_(ChatFormatting.DARK_GRAY));
    }

    // Each depth holds 64 echo variants.
    public static int regionFor(int depth, int echo) {
        // Example: depth 2, echo 70 gives 128 + 6 = 134; echo -1 maps to offset 63, not a negative
        // offset.
        return depth * 64 + Math.floorMod(echo, 64);
    }
}
