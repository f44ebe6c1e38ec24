/*
 * A hostile mob that hovers near the nearest player on the server side and reacts to being watched
 * instead of chasing. It never steps toward the player; its only movement is a teleport through
 * snapNear, tried every 30 ticks, to a spot in front of the player. vanishTicks builds up while
 * isObservedBy holds and decays while it does not. Past 20 it either calls
 * LiminalTraversal.shiftEcho or applies two effects, then removes itself. Getting within 3 blocks
 * also ends it, with a chance of the same shiftEcho call.
 */
package org.velvatra.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

public final class ShadeEntity extends Monster {
    /**
     * Net count of watched ticks: +1 per watched tick, −1 per unwatched tick, never below 0.
     */
    private int vanishTicks;

    public ShadeEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Built-in AI is off and there is no experience reward; motion comes only from the
        // teleports below.
        this.m_21557_(true);
        this.f_21364_ = 0;
    }

    /**
     * Health 12, speed 0.30, attack 2 on top of the standard monster attributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.30)
                .m_22268_(Attributes.f_22281_, 2.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Nearest player within 52 blocks.
        Player target = this.m_9236_().m_45930_(this, 52.0D);
        if (target instanceof ServerPlayer player && player.m_6084_()) {
            this.facePlayer(player);

            // Watched means within about 10.3 degrees of the view centre (cos ≈ 0.984) with line
            // of sight. Motion is zeroed while watched.
            if (this.isObservedBy(player, 0.984D)) {
                this.vanishTicks++;
                this.m_20256_(Vec3.f_82478_);
                // Fires on the tick vanishTicks reaches 21. A 35% roll calls shiftEcho; otherwise
                // the shade applies 120- and 80-tick effects. Either way it is removed. Example:
                // 15 watched ticks followed by 5 unwatched ones leaves 10, so 11 more watched
                // ticks are needed.
                if (this.vanishTicks > 20) {
                    if (this.f_19796_.m_188501_() < 0.35F) {
                        LiminalTraversal.shiftEcho(player);
                    } else {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0, false, false, true));
                    }
                    this.m_146870_();
                }
                return;
            }

            // Decays rather than resets, so short glances add up.
            this.vanishTicks = Math.max(0, this.vanishTicks - 1);
            // Every 30 ticks of age it tries to relocate ahead of the player; a failed attempt
            // leaves it where it is.
            if (this.f_19797_ % 30 == 0) {
                this.snapNear(player);
            }

            // Within 3 blocks (squared 9) it applies an 80-tick effect, calls shiftEcho 25% of the
            // time, and is removed.
            if (this.m_20280_(player) < 9.0D) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0, false, false, true));
                if (this.f_19796_.m_188501_() < 0.25F) {
                    LiminalTraversal.shiftEcho(player);
                }
                this.m_146870_();
            }

            // Age cap of 900 ticks, 45 seconds.
            if (this.f_19797_ > 900) {
                this.m_146870_();
            }
            return;
        }

        // This uses total age, so a shade older than 80 ticks disappears on the first tick it
        // lacks a target.
        if (this.f_19797_ > 80) {
            this.m_146870_();
        }
    }

    /**
     * Adds the look vector, so candidates lie in front of the player: forward 8–26 blocks, lateral
     * ±18, up to 16 tries, with no range arguments. Example: player at the origin facing level
     * along +Z, forward 10, lateral 3. Then side=(−1,0,0), the candidate is (−3, y, 10), and the
     * shade is placed at (−2.5, baseY, 10.5). Unlike the other entities, it leaves its counter
     * untouched.
     */
    public boolean snapNear(ServerPlayer player) {
        LiminalProfile profile = LiminalLayout.profileAt(player.m_20183_().m_123341_());
        Vec3 look = player.m_20154_().m_82541_();
        // Horizontal perpendicular of the look vector. A steep vertical gaze shortens it and the
        // forward offset alike.
        Vec3 side = new Vec3(-look.f_82481_, 0.0D, look.f_82479_);
        for (int attempt = 0; attempt < 16; attempt++) {
            double forward = 8.0D + this.f_19796_.m_188500_() * 18.0D;
            double lateral = -18.0D + this.f_19796_.m_188500_() * 36.0D;
            Vec3 candidate = player.m_20182_().m_82549_(look.m_82490_(forward)).m_82549_(side.m_82490_(lateral));
            int x = (int) Math.floor(candidate.f_82479_);
            int z = (int) Math.floor(candidate.f_82481_);
            if (LiminalLayout.isWatcherSpot(profile, x, z)) {
                // Height is always profile.baseY(), not the candidate's Y. Pitch is zeroed here
                // and then reset by facePlayer.
                this.m_7678_(x + 0.5D, profile.baseY(), z + 0.5D, this.m_146908_(), 0.0F);
                this.facePlayer(player);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the cosine between the gaze and a point 70% up the shade. Line of sight is only tested
     * after the cone passes.
     */
    private boolean isObservedBy(ServerPlayer player, double dotThreshold) {
        Vec3 eye = player.m_146892_();
        Vec3 entityCenter = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.7D, 0.0D);
        Vec3 toEntity = entityCenter.m_82546_(eye).m_82541_();
        Vec3 look = player.m_20252_(1.0F).m_82541_();
        double dot = look.m_82526_(toEntity);
        return dot > dotThreshold && player.m_142582_(this);
    }

    /**
     * Yaw = atan2(dz, dx) degrees − 90, so a player due +Z gives yaw 0. Pitch = −atan2(dy,
     * horizontal), so a player 2 up and 2 across gives −45.
     */
    private void facePlayer(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 entityCenter = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.75D, 0.0D);
        Vec3 to = eye.m_82546_(entityCenter);
        double horizontal = Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_);
        float yaw = (float) (Mth.m_14136_(to.f_82481_, to.f_82479_) * (180.0F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(to.f_82480_, horizontal) * (180.0F / Math.PI));
        this.m_146922_(yaw);
        this.m_5616_(yaw);
        this.m_5618_(yaw);
        this.m_146926_(pitch);
    }

    /**
     * Never takes fall damage.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * No step sound. The three sound getters below return null, so it is silent.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Grows the culling box by 1.4 on every side, wider than the other three entities.
     */
    @Override
    public AABB m_6921_() {
        return super.m_6921_().m_82400_(1.4D);
    }
}
