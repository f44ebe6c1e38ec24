/*
 * Handles Forge events that move players into, through and out of the liminal dimension. Outside
 * it, sleeping can pull a player in. Inside it, door and trapdoor clicks, falling below the floor
 * and weighted plates descend through LiminalTraversal, and each server tick drives timed
 * atmosphere, loot and spawn checks from the LiminalProfile at the player's x. Dimension changes
 * are found by comparing a dimension string kept in persistent data. Entering lowers the
 * server-wide view and simulation distances, held in static fields shared by all players, until
 * the last player inside leaves or logs out.
 */
package org.velvatra.events;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetChunkCacheRadiusPacket;
import net.minecraft.network.protocol.game.ClientboundSetSimulationDistancePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WeightedPressurePlateBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.velvatra.Config;
import org.velvatra.LiminalSpaceMod;
import org.velvatra.entity.DrifterEntity;
import org.velvatra.entity.HoundEntity;
import org.velvatra.entity.ShadeEntity;
import org.velvatra.entity.SmilerEntity;
import org.velvatra.entity.WatcherEntity;
import org.velvatra.init.LiminalEntityTypes;
import org.velvatra.world.LiminalDimensions;
import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalLoot;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

@Mod.EventBusSubscriber(modid = LiminalSpaceMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LiminalEvents {
    /**
     * Persistent flag that allows one sleep roll per sleep; it is cleared on wake-up and on any
     * tick the player is not sleeping.
     */
    private static final String TAG_SLEEP_CHECKED = "liminal_sleep_checked";
    /**
     * Marks players whose client was sent the reduced radius packets, so those packets go out once
     * on entry and are reverted once on exit.
     */
    private static final String TAG_LIMITED_CHUNKS = "liminal_limited_chunks";
    /**
     * Dimension id string seen on the previous tick; a mismatch with the current id is what
     * triggers transition handling.
     */
    private static final String TAG_LAST_DIMENSION = "liminal_last_dimension";
    /**
     * Used both for the server-wide distances and for the per-player radius packets.
     */
    private static final int LIMINAL_CHUNK_RADIUS = 6;
    /**
     * Originals saved when the first player enters; -1 means nothing is saved, and restore ignores
     * values not above zero.
     */
    private static int previousViewDistance = -1;
    private static int previousSimulationDistance = -1;
    /**
     * True while the lowered distances are in force; being static, it is one flag for the whole
     * server, not per player.
     */
    private static boolean liminalChunkBudgetActive = false;

    private LiminalEvents() {
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        // Only server players carry the persistent flags, so client-side events are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Clearing the flag lets the next sleep make a fresh roll.
        player.getPersistentData().m_128473_(TAG_SLEEP_CHECKED);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // No transitions outside the liminal level or while LiminalTraversal reports the player on
        // cooldown.
        if (player.m_9236_().m_46472_() != LiminalDimensions.LIMINAL_LEVEL || LiminalTraversal.isOnCooldown(player)) {
            return;
        }

        BlockPos pos = event.getPos();
        // A door descends only when the layout places a DOOR transition at its x/z; the return
        // then keeps the trapdoor test from running on the same click.
        if (player.m_9236_().m_8055_(pos).m_60734_() instanceof DoorBlock) {
            LiminalProfile profile = LiminalLayout.profileAt(pos.m_123341_());
            if (LiminalLayout.transitionAt(profile, pos.m_123341_(), pos.m_123343_()) == LiminalLayout.TransitionKind.DOOR) {
                LiminalTraversal.descend(player, "message.velvatra.descend.door");
                // Cancelling stops normal handling of the click on a door that was used as a
                // transition.
                event.setCanceled(true);
            }
            return;
        }

        // Trapdoors work the same way but need a VENT transition at their x/z.
        if (player.m_9236_().m_8055_(pos).m_60734_() instanceof TrapDoorBlock) {
            LiminalProfile profile = LiminalLayout.profileAt(pos.m_123341_());
            if (LiminalLayout.transitionAt(profile, pos.m_123341_(), pos.m_123343_()) == LiminalLayout.TransitionKind.VENT) {
                LiminalTraversal.descend(player, "message.velvatra.descend.vent");
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, only for server players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // These run before the dimension check because they must also see players elsewhere: sleep
        // entry happens only outside, and leaving the level is noticed from the new dimension.
        handleSleepEntry(player);
        handleDimensionTransition(player);

        if (player.m_9236_().m_46472_() != LiminalDimensions.LIMINAL_LEVEL) {
            return;
        }

        // The profile depends only on block x, so this one profile drives the void floor, the
        // elevator check and every timed check below.
        LiminalProfile profile = LiminalLayout.profileAt(player.m_20183_().m_123341_());
        // Falling more than 12 blocks under the profile's baseY counts as falling out; with baseY
        // 64 the descent fires once Y drops below 52.
        if (player.m_20186_() < profile.baseY() - 12 && !LiminalTraversal.isOnCooldown(player)) {
            LiminalTraversal.descend(player, "message.velvatra.descend.void");
            return;
        }
        BlockPos feet = player.m_20183_();
        // Standing on a weighted pressure plate at an ELEVATOR cell descends; the return skips the
        // rest of this tick after a descent.
        if (!LiminalTraversal.isOnCooldown(player) && player.m_9236_().m_8055_(feet).m_60734_() instanceof WeightedPressurePlateBlock && LiminalLayout.transitionAt(profile, feet.m_123341_(), feet.m_123343_()) == LiminalLayout.TransitionKind.ELEVATOR) {
            LiminalTraversal.descend(player, "message.velvatra.descend.elevator");
            return;
        }

        // Atmosphere checks run when the f_19797_ counter is a multiple of 40; helpers that test
        // their own multiple (200 in tryShift, 160 in sootheSafePocket) act only at common
        // multiples of both.
        if (player.f_19797_ % 40 == 0) {
            tryAmbient(player, profile);
            tryShift(player);
            tryBlackout(player, profile);
            tryWhisper(player, profile);
            tryLoreHint(player, profile);
            sootheSafePocket(player, profile);
            purgeOtherMobs(player);
        }

        // Nearby containers get loot on multiples of 80.
        if (player.f_19797_ % 80 == 0) {
            LiminalLoot.populateNearbyContainers(player);
        }

        // Spawn attempts follow a threat-based interval, 100 for SAFE down to 50 for PHOBIC, and
        // each of the five spawners then makes its own independent roll.
        if (player.f_19797_ % spawnInterval(profile) == 0) {
            trySpawnWatcher(player, profile);
            trySpawnDrifter(player, profile);
            trySpawnShade(player, profile);
            trySpawnHound(player, profile);
            trySpawnSmiler(player, profile);
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Only joins into the liminal level are filtered.
        if (event.getLevel().m_46472_() != LiminalDimensions.LIMINAL_LEVEL) {
            return;
        }
        // Any mob other than the five liminal types is discarded as it joins; entities that are
        // not a Mob pass through.
        if (event.getEntity() instanceof Mob mob
                && !(mob instanceof WatcherEntity)
                && !(mob instanceof DrifterEntity)
                && !(mob instanceof ShadeEntity)
                && !(mob instanceof HoundEntity)
                && !(mob instanceof SmilerEntity)) {
            mob.m_146870_();
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only server players dying inside the liminal level are handled.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_9236_().m_46472_() != LiminalDimensions.LIMINAL_LEVEL) {
            return;
        }

        // With FALSE_DEATH_CHANCE the death is undone: health is set to 6.0, two hidden effects of
        // 40 and 80 ticks are applied, falseDeath runs, and cancelling the event stops the death.
        if (player.m_217043_().m_188500_() < Config.FALSE_DEATH_CHANCE.get()) {
            player.m_21153_(6.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0, false, false, false));
            LiminalTraversal.falseDeath(player);
            event.setCanceled(true);
            return;
        }

        // A real death resets the player's traversal state.
        LiminalTraversal.reset(player);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only players logging out from inside the liminal level affect the budget.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_9236_().m_46472_() != LiminalDimensions.LIMINAL_LEVEL) {
            return;
        }

        // Logging out counts as leaving the level. Clearing the stored dimension makes the next
        // login inside apply the budget again.
        player.getPersistentData().m_128473_(TAG_LAST_DIMENSION);
        // hasPlayersInLiminal skips this player, so the distances are restored only when no one
        // else remains inside.
        if (!hasPlayersInLiminal(player)) {
            restoreGlobalChunkBudget(player);
        }
    }

    /**
     * Gives a player who is asleep outside the liminal level one chance per sleep to be pulled in.
     */
    private static void handleSleepEntry(ServerPlayer player) {
        if (player.m_9236_().m_46472_() == LiminalDimensions.LIMINAL_LEVEL) {
            return;
        }
        // Any tick spent awake clears the flag, so the next time in bed rolls again.
        if (!player.m_5803_()) {
            player.getPersistentData().m_128473_(TAG_SLEEP_CHECKED);
            return;
        }

        // This sleep has already been rolled for.
        if (player.getPersistentData().m_128471_(TAG_SLEEP_CHECKED)) {
            return;
        }

        // Set before the roll so a failed roll is not repeated on every tick of the same sleep.
        player.getPersistentData().m_128379_(TAG_SLEEP_CHECKED, true);
        if (player.m_217043_().m_188500_() < Config.SLEEP_NOCLIP_CHANCE.get()) {
            player.m_6145_(true, true);
            // On a successful roll the player enters through LiminalTraversal.enterFromSleep,
            // which the dimension check sees on a later tick.
            LiminalTraversal.enterFromSleep(player);
        }
    }

    /**
     * Reacts once per change of dimension, adjusting both the server-wide distances and this
     * player's client radius.
     */
    private static void handleDimensionTransition(ServerPlayer player) {
        String currentDimension = player.m_9236_().m_46472_().m_135782_().toString();
        String previousDimension = player.getPersistentData().m_128461_(TAG_LAST_DIMENSION);
        if (currentDimension.equals(previousDimension)) {
            return;
        }

        // The previous dimension is kept only as a string, so the liminal key is compared in
        // string form here.
        boolean wasInLiminal = LiminalDimensions.LIMINAL_LEVEL.m_135782_().toString().equals(previousDimension);
        boolean isInLiminal = player.m_9236_().m_46472_() == LiminalDimensions.LIMINAL_LEVEL;
        // Read before any update below so the exit branch knows whether this client was lowered.
        boolean currentlyLimited = player.getPersistentData().m_128471_(TAG_LIMITED_CHUNKS);

        // Stored before branching, so later ticks in the same dimension return early at the
        // equality check.
        player.getPersistentData().m_128359_(TAG_LAST_DIMENSION, currentDimension);

        if (isInLiminal) {
            // The server-wide budget is applied on every entry; the client packets go out only
            // when the player is not already marked limited.
            applyLiminalChunkBudget(player);
            if (!currentlyLimited) {
                player.f_8906_.m_9829_(new ClientboundSetChunkCacheRadiusPacket(LIMINAL_CHUNK_RADIUS));
                player.f_8906_.m_9829_(new ClientboundSetSimulationDistancePacket(LIMINAL_CHUNK_RADIUS));
                player.getPersistentData().m_128379_(TAG_LIMITED_CHUNKS, true);
            }
            return;
        }

        // Restoring first means the packets below carry the restored distances; if others are
        // still inside, the server stays at 6 and this player receives that value.
        if (wasInLiminal && !hasPlayersInLiminal(player)) {
            restoreGlobalChunkBudget(player);
        }
        if (currentlyLimited) {
            player.f_8906_.m_9829_(new ClientboundSetChunkCacheRadiusPacket(player.f_8924_.m_6846_().m_11312_()));
            player.f_8906_.m_9829_(new ClientboundSetSimulationDistancePacket(player.f_8924_.m_6846_().m_184213_()));
            player.getPersistentData().m_128473_(TAG_LIMITED_CHUNKS);
        }
    }

    // Lowers the server-wide view and simulation distances, remembering the originals on first use.
    private static void applyLiminalChunkBudget(ServerPlayer player) {
        // Only the first activation saves the originals, so a second player entering cannot
        // overwrite them with the already lowered 6.
        if (!liminalChunkBudgetActive) {
            previousViewDistance = player.f_8924_.m_6846_().m_11312_();
            previousSimulationDistance = player.f_8924_.m_6846_().m_184213_();
            liminalChunkBudgetActive = true;
        }
        // Each distance is set only when it differs from the target.
        if (player.f_8924_.m_6846_().m_11312_() != LIMINAL_CHUNK_RADIUS) {
            player.f_8924_.m_6846_().m_11217_(LIMINAL_CHUNK_RADIUS);
        }
        if (player.f_8924_.m_6846_().m_184213_() != LIMINAL_CHUNK_RADIUS) {
            player.f_8924_.m_6846_().m_184211_(LIMINAL_CHUNK_RADIUS);
        }
    }

    /**
     * Puts back the saved distances; does nothing when the budget was never applied.
     */
    private static void restoreGlobalChunkBudget(ServerPlayer player) {
        if (!liminalChunkBudgetActive) {
            return;
        }
        // Saved values not above zero are skipped, so a missing save never sets a distance to -1.
        if (previousViewDistance > 0 && player.f_8924_.m_6846_().m_11312_() != previousViewDistance) {
            player.f_8924_.m_6846_().m_11217_(previousViewDistance);
        }
        if (previousSimulationDistance > 0 && player.f_8924_.m_6846_().m_184213_() != previousSimulationDistance) {
            player.f_8924_.m_6846_().m_184211_(previousSimulationDistance);
        }
        // Cleared so the next activation saves fresh originals.
        liminalChunkBudgetActive = false;
        previousViewDistance = -1;
        previousSimulationDistance = -1;
    }

    /**
     * Checks every other online player; the given player is excluded so a leaving or logging-out
     * player does not count as still inside.
     */
    private static boolean hasPlayersInLiminal(ServerPlayer player) {
        return player.f_8924_.m_6846_().m_11314_().stream().anyMatch(serverPlayer -> serverPlayer != player && serverPlayer.m_9236_().m_46472_() == LiminalDimensions.LIMINAL_LEVEL);
    }

    /**
     * Plays at most one of three ambient sounds near the player, shifted by -10 to 10 blocks on x
     * and z.
     */
    private static void tryAmbient(ServerPlayer player, LiminalProfile profile) {
        // Emptier profiles hush more often in safe pockets.
        float hushChance = switch (profile.presenceLevel()) {
            case EMPTY -> 0.55F;
            case QUIET -> 0.38F;
            case ACTIVE -> 0.18F;
            case CROWDED -> 0.10F;
        };
        // In a safe pocket the whole attempt may be skipped, e.g. 55% of the time under EMPTY
        // presence.
        if (LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_()) && player.m_217043_().m_188501_() < hushChance) {
            return;
        }

        // One roll picks a band: below 0.18 the first sound (18%), 0.18 to 0.30 the second (12%),
        // 0.30 to 0.36 the third (6%), and the other 64% play nothing.
        float roll = player.m_217043_().m_188501_();
        if (roll < 0.18F) {
            player.m_284548_().m_5594_(null, player.m_20183_().m_7918_(randomOffset(player), 0, randomOffset(player)), SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, 0.6F, 0.7F + player.m_217043_().m_188501_() * 0.4F);
        } else if (roll < 0.30F) {
            player.m_284548_().m_5594_(null, player.m_20183_().m_7918_(randomOffset(player), 0, randomOffset(player)), SoundEvents.f_12638_, SoundSource.AMBIENT, 0.5F, 0.8F);
        } else if (roll < 0.36F) {
            player.m_284548_().m_5594_(null, player.m_20183_().m_7918_(randomOffset(player), 0, randomOffset(player)), SoundEvents.f_11746_, SoundSource.AMBIENT, 0.4F, 0.9F);
        }
    }

    /**
     * Called from the 40-tick block but passes only at counter multiples of 200, then rolls
     * SUDDEN_SHIFT_CHANCE before shiftEcho.
     */
    private static void tryShift(ServerPlayer player) {
        if (LiminalTraversal.isOnCooldown(player)) {
            return;
        }
        if (player.f_19797_ % 200 != 0) {
            return;
        }
        if (player.m_217043_().m_188500_() >= Config.SUDDEN_SHIFT_CHANCE.get()) {
            return;
        }
        LiminalTraversal.shiftEcho(player);
    }

    private static void tryBlackout(ServerPlayer player, LiminalProfile profile) {
        // BLACKOUT_CHANCE is scaled by threat and cut to 35% in safe pockets; a configured 0.1 at
        // HIGH gives 0.125, or about 0.044 in a pocket.
        double chance = Config.BLACKOUT_CHANCE.get() * threatMultiplier(profile);
        if (LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_())) {
            chance *= 0.35D;
        }
        if (player.m_217043_().m_188500_() >= chance) {
            return;
        }
        // A blackout applies hidden effects of 30 and 120 ticks, a low-pitched sound at the player
        // and a dark gray message.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false, false));
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_12374_, SoundSource.AMBIENT, 0.8F, 0.7F + player.m_217043_().m_188501_() * 0.2F);
        player.m_5661_(Component.m_237115_("message.velvatra.blackout").m_130940_(ChatFormatting.DARK_GRAY), true);
    }

    private static void tryWhisper(ServerPlayer player, LiminalProfile profile) {
        // Whisper odds rise with threat, from 2% at SAFE to 16% at PHOBIC, before the safe pocket
        // cut to 35%.
        double baseChance = switch (profile.threatLevel()) {
            case SAFE -> 0.02D;
            case LOW -> 0.04D;
            case MEDIUM -> 0.07D;
            case HIGH -> 0.11D;
            case PHOBIC -> 0.16D;
        };
        double chance = LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_()) ? baseChance * 0.35D : baseChance;
        if (player.m_217043_().m_188500_() >= chance) {
            return;
        }
        // The index, drawn with bound 12, selects one of the numbered message.velvatra.whisper
        // keys.
        int whisperIndex = player.m_217043_().m_188503_(12);
        player.m_5661_(Component.m_237115_("message.velvatra.whisper." + whisperIndex).m_130940_(ChatFormatting.DARK_GRAY), true);
    }

    private static void tryLoreHint(ServerPlayer player, LiminalProfile profile) {
        // Lore hints are likelier in emptier profiles, from 8% at EMPTY to 3% at CROWDED.
        double chance = switch (profile.presenceLevel()) {
            case EMPTY -> 0.08D;
            case QUIET -> 0.06D;
            case ACTIVE -> 0.04D;
            case CROWDED -> 0.03D;
        };
        if (player.m_217043_().m_188500_() >= chance) {
            return;
        }
        // The profile supplies hint text already localized for the player's language, picked by an
        // index drawn with bound 64, rather than a translation key.
        player.m_5661_(Component.m_237113_(profile.localizedLoreHint(player.getLanguage(), player.m_217043_().m_188503_(64))).m_130940_(ChatFormatting.GRAY), true);
    }

    /**
     * Effects only apply while the player stands in a safe pocket.
     */
    private static void sootheSafePocket(ServerPlayer player, LiminalProfile profile) {
        if (!LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_())) {
            return;
        }
        // A 100-tick effect reapplied on each 40-tick pass does not lapse while the player stays
        // inside.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0, false, false, true));
        // The pocket message shows only at counter multiples of 160.
        if (player.f_19797_ % 160 == 0) {
            player.m_5661_(Component.m_237115_("message.velvatra.safe_pocket").m_130940_(ChatFormatting.GRAY), true);
        }
    }

    private static void trySpawnWatcher(ServerPlayer player, LiminalProfile profile) {
        // Chance is the shared WATCHER_SPAWN_CHANCE times monsterSpawnFactor times 0.18; a
        // configured 0.5 at factor 1.55 gives about 0.14.
        double spawnChance = Config.WATCHER_SPAWN_CHANCE.get() * monsterSpawnFactor(profile) * 0.18D;
        // Gates apply in order: the roll, no spawn in safe pockets, and the mob budget counted
        // within 56 blocks.
        if (player.m_217043_().m_188500_() >= spawnChance || LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_()) || atMobCapacity(player, profile, 56.0D)) {
            return;
        }
        // Watchers never appear in PLAINS or AIRPORT styles or in SKY_MEADOW and WHITE_FOREST
        // archetypes.
        if (profile.primary() == LiminalProfile.LiminalStyle.PLAINS
                || profile.primary() == LiminalProfile.LiminalStyle.AIRPORT
                || profile.worldArchetype() == LiminalProfile.WorldArchetype.SKY_MEADOW
                || profile.worldArchetype() == LiminalProfile.WorldArchetype.WHITE_FOREST) {
            return;
        }

        List<WatcherEntity> nearby = player.m_284548_().m_45976_(WatcherEntity.class, player.m_20191_().m_82400_(48.0D));
        // At most one watcher within 48 blocks; a second is not spawned.
        if (!nearby.isEmpty()) {
            return;
        }

        WatcherEntity watcher = LiminalEntityTypes.WATCHER.get().m_20615_(player.m_284548_());
        // The entity is added only if snapNear finds a place near the player.
        if (watcher != null && watcher.snapNear(player)) {
            player.m_284548_().m_7967_(watcher);
        }
    }

    private static void trySpawnDrifter(ServerPlayer player, LiminalProfile profile) {
        // Drifters use the same shared config at weight 0.13, counted within 60 blocks.
        double spawnChance = Config.WATCHER_SPAWN_CHANCE.get() * monsterSpawnFactor(profile) * 0.13D;
        if (player.m_217043_().m_188500_() >= spawnChance || LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_()) || atMobCapacity(player, profile, 60.0D)) {
            return;
        }
        // Drifters appear only in PLAINS, STREET, AIRPORT or MOTEL styles.
        if (!(profile.primary() == LiminalProfile.LiminalStyle.PLAINS
                || profile.primary() == LiminalProfile.LiminalStyle.STREET
                || profile.primary() == LiminalProfile.LiminalStyle.AIRPORT
                || profile.primary() == LiminalProfile.LiminalStyle.MOTEL)) {
            return;
        }

        List<DrifterEntity> nearby = player.m_284548_().m_45976_(DrifterEntity.class, player.m_20191_().m_82400_(56.0D));
        if (!nearby.isEmpty()) {
            return;
        }

        DrifterEntity drifter = LiminalEntityTypes.DRIFTER.get().m_20615_(player.m_284548_());
        // Unlike the watcher, placement passes explicit distances to snapNear.
        if (drifter != null && drifter.snapNear(player, 12.0D, 30.0D, 18.0D)) {
            player.m_284548_().m_7967_(drifter);
        }
    }

    private static void trySpawnShade(ServerPlayer player, LiminalProfile profile) {
        // Shades use weight 0.11 with the monster factor and a 60-block count.
        double spawnChance = Config.WATCHER_SPAWN_CHANCE.get() * monsterSpawnFactor(profile) * 0.11D;
        if (player.m_217043_().m_188500_() >= spawnChance || LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_()) || atMobCapacity(player, profile, 60.0D)) {
            return;
        }
        // Shades appear only in CHAPEL, HOSPITAL, MUSEUM or LIBRARY styles or a SANCTUARY zone.
        if (!(profile.primary() == LiminalProfile.LiminalStyle.CHAPEL
                || profile.primary() == LiminalProfile.LiminalStyle.HOSPITAL
                || profile.primary() == LiminalProfile.LiminalStyle.MUSEUM
                || profile.primary() == LiminalProfile.LiminalStyle.LIBRARY
                || profile.specialZone() == LiminalProfile.SpecialZoneKind.SANCTUARY)) {
            return;
        }

        List<ShadeEntity> nearby = player.m_284548_().m_45976_(ShadeEntity.class, player.m_20191_().m_82400_(48.0D));
        if (!nearby.isEmpty()) {
            return;
        }

        ShadeEntity shade = LiminalEntityTypes.SHADE.get().m_20615_(player.m_284548_());
        if (shade != null && shade.snapNear(player)) {
            player.m_284548_().m_7967_(shade);
        }
    }

    private static void trySpawnHound(ServerPlayer player, LiminalProfile profile) {
        // Hounds use ambientThreatSpawnFactor, so mood and archetype do not raise their odds, and
        // no style filter applies.
        double spawnChance = Config.WATCHER_SPAWN_CHANCE.get() * ambientThreatSpawnFactor(profile) * 0.14D;
        if (player.m_217043_().m_188500_() >= spawnChance || LiminalLayout.isSafePocket(profile, player.m_20183_().m_123341_(), player.m_20183_().m_123343_()) || atMobCapacity(player, profile, 56.0D)) {
            return;
        }
        List<HoundEntity> nearby = player.m_284548_().m_45976_(HoundEntity.class, player.m_20191_().m_82400_(48.0D));
        if (!nearby.isEmpty()) {
            return;
        }
        HoundEntity hound = LiminalEntityTypes.HOUND.get().m_20615_(player.m_284548_());
        if (hound != null && hound.snapNear(player, 10.0D, 22.0D, 12.0D)) {
            player.m_284548_().m_7967_(hound);
        }
    }

    private static void trySpawnSmiler(ServerPlayer player, LiminalProfile profile) {
        double spawnChance = Config.WATCHER_SPAWN_CHANCE.get() * ambientThreatSpawnFactor(profile) * 0.11D;
        // Smilers skip the safe pocket gate, so they can spawn inside pockets.
        if (player.m_217043_().m_188500_() >= spawnChance || atMobCapacity(player, profile, 58.0D)) {
            return;
        }
        List<SmilerEntity> nearby = player.m_284548_().m_45976_(SmilerEntity.class, player.m_20191_().m_82400_(48.0D));
        if (!nearby.isEmpty()) {
            return;
        }
        SmilerEntity smiler = LiminalEntityTypes.SMILER.get().m_20615_(player.m_284548_());
        if (smiler != null && smiler.snapNear(player, 12.0D, 28.0D, 20.0D)) {
            player.m_284548_().m_7967_(smiler);
        }
    }

    /**
     * Discards every non-liminal mob within radius 64 of the player on each 40-tick pass, covering
     * mobs that were already present.
     */
    private static void purgeOtherMobs(ServerPlayer player) {
        player.m_284548_()
                .m_6443_(Mob.class, player.m_20191_().m_82400_(64.0D), mob -> !(mob instanceof WatcherEntity) && !(mob instanceof DrifterEntity) && !(mob instanceof ShadeEntity) && !(mob instanceof HoundEntity) && !(mob instanceof SmilerEntity))
                .forEach(Entity::m_146870_);
    }

    private static boolean hasNearbyLiminalMob(ServerPlayer player, double radius) {
        return !player.m_284548_()
                .m_6443_(Mob.class, player.m_20191_().m_82400_(radius), mob -> mob instanceof WatcherEntity || mob instanceof DrifterEntity || mob instanceof ShadeEntity || mob instanceof HoundEntity || mob instanceof SmilerEntity)
                .isEmpty();
    }

    /**
     * True once the liminal mobs within radius reach the budget; at HIGH/CROWDED the budget is 6,
     * so a sixth nearby mob blocks every spawner.
     */
    private static boolean atMobCapacity(ServerPlayer player, LiminalProfile profile, double radius) {
        return countNearbyLiminalMobs(player, radius) >= mobBudget(profile);
    }

    private static int countNearbyLiminalMobs(ServerPlayer player, double radius) {
        return player.m_284548_()
                .m_6443_(Mob.class, player.m_20191_().m_82400_(radius), mob -> mob instanceof WatcherEntity || mob instanceof DrifterEntity || mob instanceof ShadeEntity || mob instanceof HoundEntity || mob instanceof SmilerEntity)
                .size();
    }

    /**
     * Threat sets the base from 1 to 5; ACTIVE adds 1 and CROWDED adds 2, e.g. MEDIUM/ACTIVE gives
     * 4.
     */
    private static int mobBudget(LiminalProfile profile) {
        int base = switch (profile.threatLevel()) {
            case SAFE -> 1;
            case LOW -> 2;
            case MEDIUM -> 3;
            case HIGH -> 4;
            case PHOBIC -> 5;
        };
        return switch (profile.presenceLevel()) {
            case EMPTY -> base;
            case QUIET -> base;
            case ACTIVE -> base + 1;
            case CROWDED -> base + 2;
        };
    }

    /**
     * Modulus for the spawn pass; at 50 for PHOBIC spawners roll twice as often as at 100 for
     * SAFE.
     */
    private static int spawnInterval(LiminalProfile profile) {
        return switch (profile.threatLevel()) {
            case SAFE -> 100;
            case LOW -> 90;
            case MEDIUM -> 75;
            case HIGH -> 60;
            case PHOBIC -> 50;
        };
    }

    /**
     * Threat-only factor used by hounds and smilers.
     */
    private static double ambientThreatSpawnFactor(LiminalProfile profile) {
        return switch (profile.threatLevel()) {
            case SAFE -> 0.45D;
            case LOW -> 0.80D;
            case MEDIUM -> 1.10D;
            case HIGH -> 1.45D;
            case PHOBIC -> 1.75D;
        };
    }

    /**
     * Scales blackout odds and forms the base of monsterSpawnFactor.
     */
    private static double threatMultiplier(LiminalProfile profile) {
        return switch (profile.threatLevel()) {
            case SAFE -> 0.35D;
            case LOW -> 0.60D;
            case MEDIUM -> 1.0D;
            case HIGH -> 1.25D;
            case PHOBIC -> 1.45D;
        };
    }

    /**
     * Adds 0.35 for NIGHTMARE mood and 0.20 for four enclosed archetypes; MEDIUM in
     * THRESHOLD_HALLS with NIGHTMARE gives 1.0 + 0.35 + 0.20 = 1.55.
     */
    private static double monsterSpawnFactor(LiminalProfile profile) {
        double factor = threatMultiplier(profile);
        if (profile.moodAxis() == LiminalProfile.MoodAxis.NIGHTMARE) {
            factor += 0.35D;
        }
        if (profile.worldArchetype() == LiminalProfile.WorldArchetype.THRESHOLD_HALLS
                || profile.worldArchetype() == LiminalProfile.WorldArchetype.DUCTWORK_MAZE
                || profile.worldArchetype() == LiminalProfile.WorldArchetype.BOILER_FURNACE
                || profile.worldArchetype() == LiminalProfile.WorldArchetype.BACKSTAGE_PASSAGES) {
            factor += 0.20D;
        }
        return factor;
    }

    /**
     * A draw bounded by 21, shifted by -10, gives a block offset from -10 to 10.
     */
    private static int randomOffset(Player player) {
        return -10 + player.m_217043_().m_188503_(21);
    }
}
