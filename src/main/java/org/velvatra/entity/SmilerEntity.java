/*
 * A hostile mob that creeps toward the nearest player on the server side while unobserved and
 * freezes while observed. Each tick it calls facePlayer, then uses isObservedBy to choose between
 * two modes. While seen it stands still, with an occasional snapNear teleport ahead of the player;
 * otherwise it steps 0.12 blocks toward the player. Close range gives a per-tick chance to strike,
 * which removes it. It also expires with age or when it has no target. lingerTicks counts ticks
 * with a target and is zeroed by a successful snapNear.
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

public final class SmilerEntity extends Monster {
    private int lingerTicks;

    public SmilerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Built-in AI is off, so the tick code drives motion; no experience reward.
        this.m_21557_(true);
        this.f_21364_ = 0;
    }

    /**
     * Health 14, speed 0.30, attack 4 on top of the standard monster attributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 14.0)
                .m_22268_(Attributes.f_22279_, 0.30)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Nearest player within 52 blocks. Anything else goes to the no-target branch.
        Player target = this.m_9236_().m_45930_(this, 52.0D);
        if (target instanceof ServerPlayer player && player.m_6084_()) {
            this.facePlayer(player);
            this.lingerTicks++;

            // Observed means within about 10.9 degrees (cos ≈ 0.982) plus line of sight. On ticks
            // where its age is a multiple of 40, a 28% roll teleports it 10–24 blocks ahead of the
            // player, up to 18 sideways.
            if (this.isObservedBy(player, 0.982D)) {
                this.m_20256_(Vec3.f_82478_);
                if (this.f_19797_ % 40 == 0 && this.f_19796_.m_188501_() < 0.28F) {
                    this.snapNear(player, 10.0D, 24.0D, 18.0D);
                }
            } else {
                Vec3 toPlayer = player.m_20182_().m_82546_(this.m_20182_());
                // Guards against normalizing a near-zero vector when it is already on the player.
                if (toPlayer.m_82556_() > 0.0001D) {
                    // Steps 0.12 blocks per tick (2.4 per second) on X and Z only; Y stays fixed.
                    Vec3 step = toPlayer.m_82541_().m_82490_(0.12D);
                    this.m_20256_(step);
                    this.m_6034_(this.m_20185_() + step.f_82479_, this.m_20186_(), this.m_20189_() + step.f_82481_);
                }
            }

            // Within 3 blocks, each tick has an 18% chance to apply two 120-tick effects and 3
            // damage, then remove the smiler. This check sits outside the observed branch, so it
            // can strike while frozen.
            if (this.m_20280_(player) < 9.0D && this.f_19796_.m_188501_() < 0.18F) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false, true));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, false, true));
                player.m_6469_(this.m_269291_().m_269333_(this), 3.0F);
                this.m_146870_();
            }

            // Age cap of 1000 ticks, 50 seconds.
            if (this.f_19797_ > 1000) {
                this.m_146870_();
            }
            return;
        }

        // This uses total age, so a smiler older than 70 ticks disappears on the first tick it
        // lacks a target.
        if (this.f_19797_ > 70) {
            this.m_146870_();
        }
    }

    /**
     * Adds look·forward, so candidates lie in front of the player. forward is uniform in [minDist,
     * maxDist) and lateral in [−sideRange, sideRange). With the arguments 10, 24, 18, a roll of
     * 0.5 gives forward 17 and a roll of 0.25 gives lateral −9. Makes up to 18 tries; returns
     * false and stays put if none pass isWatcherSpot for the profile taken from the player's block
     * X.
     */
    public boolean snapNear(ServerPlayer player, double minDist, double maxDist, double sideRange) {
        LiminalProfile profile = LiminalLayout.profileAt(player.m_20183_().m_123341_());
        Vec3 look = player.m_20154_().m_82541_();
        // Horizontal perpendicular of the look vector. A steep vertical gaze shortens it.
        Vec3 side = new Vec3(-look.f_82481_, 0.0D, look.f_82479_);
        for (int attempt = 0; attempt < 18; attempt++) {
            double forward = minDist + this.f_19796_.m_188500_() * (maxDist - minDist);
            double lateral = -sideRange + this.f_19796_.m_188500_() * (sideRange * 2.0D);
            Vec3 candidate = player.m_20182_().m_82549_(look.m_82490_(forward)).m_82549_(side.m_82490_(lateral));
            int x = (int) Math.floor(candidate.f_82479_);
            int z = (int) Math.floor(candidate.f_82481_);
            if (LiminalLayout.isWatcherSpot(profile, x, z)) {
                // Y is profile.baseY(), centred in the column. Pitch is zeroed, then corrected by
                // facePlayer.
                this.m_7678_(x + 0.5D, profile.baseY(), z + 0.5D, this.m_146908_(), 0.0F);
                this.lingerTicks = 0;
                this.facePlayer(player);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the cosine between the gaze and a point 75% up the smiler. Line of sight is only
     * tested if the cone passes.
     */
    private boolean isObservedBy(ServerPlayer player, double dotThreshold) {
        Vec3 eye = player.m_146892_();
        Vec3 entityCenter = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.75D, 0.0D);
        Vec3 toEntity = entityCenter.m_82546_(eye).m_82541_();
        Vec3 look = player.m_20252_(1.0F).m_82541_();
        double dot = look.m_82526_(toEntity);
        return dot > dotThreshold && player.m_142582_(this);
    }

    /**
     * Yaw = atan2(dz, dx) degrees − 90, so a player due −X gives 180 − 90 = 90. Pitch is the
     * negated elevation angle, so a player above gives a negative pitch.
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
     * Grows the culling box by 1.2 on every side.
     */
    @Override
    public AABB m_6921_() {
        return super.m_6921_().m_82400_(1.2D);
    }
}
