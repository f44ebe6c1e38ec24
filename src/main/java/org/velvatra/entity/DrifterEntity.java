/*
 * A hostile mob that stalks the nearest player on the server side, freezing while looked at and
 * drifting closer while unobserved. Each tick it turns toward the player with facePlayer, then
 * uses isObservedBy to choose between standing still and stepping forward. From time to time
 * snapNear teleports it to a spot that LiminalLayout accepts behind the player. unseenTicks grows
 * only on unobserved ticks, is reset by a successful teleport, and gates a close-range strike that
 * removes the entity. It also removes itself when too old or when it has no player in range.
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

public final class DrifterEntity extends Monster {
    /**
     * Counts unobserved ticks since spawn or the last successful snapNear. The strike needs more
     * than 25, so a freshly teleported drifter must go unseen for 26 ticks before it can hit.
     */
    private int unseenTicks;

    public DrifterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Built-in mob AI is switched off, so the per-tick code below drives its motion and
        // facing. The next line gives it no experience reward.
        this.m_21557_(true);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 22.0)
                .m_22268_(Attributes.f_22279_, 0.32)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs server-side only; the client copy just runs the base tick.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Nearest player within 56 blocks. A null result or a non-server player falls through to
        // the no-target branch at the end.
        Player target = this.m_9236_().m_45930_(this, 56.0D);
        if (target instanceof ServerPlayer player && player.m_6084_()) {
            this.facePlayer(player);

            // Observed means the drifter is within about 8.5 degrees of the player's view centre
            // (cos 8.5° ≈ 0.989) and in line of sight. While observed it stops. Once it is older
            // than 20 ticks, each such tick has a 12% chance to jump 14–28 blocks behind the
            // player, up to 16 blocks sideways.
            if (this.isObservedBy(player, 0.989D)) {
                this.m_20256_(Vec3.f_82478_);
                if (this.f_19797_ > 20 && this.f_19796_.m_188501_() < 0.12F) {
                    this.snapNear(player, 14.0D, 28.0D, 16.0D);
                }
                return;
            }

            this.unseenTicks++;
            Vec3 toPlayer = player.m_20182_().m_82546_(this.m_20182_());
            // Skips the step when it is already on the player, so a near-zero vector is never
            // normalized.
            if (toPlayer.m_82556_() > 0.0001D) {
                // Moves 0.16 blocks per tick (3.2 per second) straight at the player by setting X
                // and Z directly. Y is kept, so it never climbs or drops toward the player's
                // height.
                Vec3 step = toPlayer.m_82541_().m_82490_(0.16D);
                this.m_20256_(step);
                this.m_6034_(this.m_20185_() + step.f_82479_, this.m_20186_(), this.m_20189_() + step.f_82481_);
            }

            // Every 50 ticks of age, a 40% roll relocates it 10–22 blocks behind the player, up to
            // 10 sideways, even while unseen.
            if (this.f_19797_ % 50 == 0 && this.f_19796_.m_188501_() < 0.4F) {
                this.snapNear(player, 10.0D, 22.0D, 10.0D);
            }

            // Squared distance 16 means within 4 blocks. The strike applies two effects (120 and
            // 100 ticks, no particles, icon shown) and 3 damage, then removes the drifter, so each
            // one strikes once at most.
            if (this.m_20280_(player) < 16.0D && this.unseenTicks > 25) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1, false, false, true));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false, true));
                player.m_6469_(this.m_269291_().m_269333_(this), 3.0F);
                this.m_146870_();
            }

            // Age cap of 1400 ticks, 70 seconds, while a target exists.
            if (this.f_19797_ > 1400) {
                this.m_146870_();
            }
            return;
        }

        // This compares total age, so a drifter older than 80 ticks is removed on the first tick
        // it has no target.
        if (this.f_19797_ > 80) {
            this.m_146870_();
        }
    }

    /**
     * Tries up to 18 random points and teleports to the first one that LiminalLayout accepts,
     * returning whether it moved. The profile comes from the player's block X alone. Example:
     * player at (0, y, 0) looking level along +Z, forward 20, lateral 5. Then look=(0,0,1),
     * side=(-1,0,0) and the candidate is (-5, y, -20). The drifter is placed at (-4.5, baseY,
     * -19.5).
     */
    public boolean snapNear(ServerPlayer player, double minDist, double maxDist, double sideRange) {
        LiminalProfile profile = LiminalLayout.profileAt(player.m_20183_().m_123341_());
        Vec3 look = player.m_20154_().m_82541_();
        // This is the horizontal perpendicular of the look vector. Its length equals the look's
        // horizontal length, so a steep up or down gaze shrinks both the forward and the sideways
        // spread.
        Vec3 side = new Vec3(-look.f_82481_, 0.0D, look.f_82479_);
        for (int attempt = 0; attempt < 18; attempt++) {
            double forward = minDist + this.f_19796_.m_188500_() * (maxDist - minDist);
            double lateral = -sideRange + this.f_19796_.m_188500_() * (sideRange * 2.0D);
            Vec3 candidate = player.m_20182_().m_82546_(look.m_82490_(forward)).m_82549_(side.m_82490_(lateral));
            int x = (int) Math.floor(candidate.f_82479_);
            int z = (int) Math.floor(candidate.f_82481_);
            if (LiminalLayout.isWatcherSpot(profile, x, z)) {
                // Y comes from profile.baseY(), not from the candidate. Pitch is set to 0 here and
                // then overwritten by facePlayer.
                this.m_7678_(x + 0.5D, profile.baseY(), z + 0.5D, this.m_146908_(), 0.0F);
                this.unseenTicks = 0;
                this.facePlayer(player);
                return true;
            }
        }
        return false;
    }

    /**
     * Both vectors are unit length, so their dot product is the cosine of the angle between the
     * gaze and a point 70% up the drifter. The line-of-sight check runs only after the cone test
     * passes.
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
     * Aims from a point 75% up its height at the player's eyes. Yaw is atan2(dz, dx) in degrees
     * minus 90: a player due +Z gives 90 − 90 = 0. Pitch is the negated elevation, so a player 1
     * up and 1 across gives −45.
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
     * No step sound. The ambient, hurt and death sounds below are null, so it moves silently.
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
