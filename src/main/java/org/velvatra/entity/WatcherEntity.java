/*
 * Implements a stalker mob whose m_8119_ override does all the work: it looks up a ServerPlayer
 * with radius 48.0, turns toward it with facePlayer, and then takes one of two branches depending
 * on isObservedBy. When the player is looking at it, it either relocates through snapNear or
 * removes itself. While unobserved it stays still, counts up unseenTicks, and strikes once it is
 * close. snapNear draws its candidate spots from LiminalLayout for the player's region, and both
 * branches use it.
 */
package org.velvatra.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.velvatra.world.LiminalLayout;
import org.velvatra.world.LiminalProfile;
import org.velvatra.world.LiminalTraversal;

public final class WatcherEntity extends Monster {
    /**
     * Counts consecutive m_8119_ calls spent unobserved; it is reset only after a snap made while
     * observed, and the close-range strike requires it above 40.
     */
    private int unseenTicks;

    public WatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21557_(true);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 5.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Nothing below runs when the level's f_46443_ flag is set.
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Without a ServerPlayer from the 48.0 lookup, or when m_6084_ is false for it, the
        // watcher idles, and it removes itself only once f_19797_ passes 60.
        if (!(this.m_9236_().m_45930_(this, 48.0D) instanceof ServerPlayer player) || !player.m_6084_()) {
            if (this.f_19797_ > 60) {
                this.m_146870_();
            }
            return;
        }

        this.facePlayer(player);
        if (this.isObservedBy(player)) {
            // Short-circuiting means snapNear runs only after f_19797_ passes 10 and the float
            // draw is under 0.7; if any of the three fails, the watcher is removed instead.
            if (this.f_19797_ > 10 && this.f_19796_.m_188501_() < 0.7F && this.snapNear(player)) {
                this.unseenTicks = 0;
                return;
            }
            this.m_146870_();
            return;
        }

        this.unseenTicks++;
        // While unseen it holds still, because its velocity is reset to Vec3.f_82478_ on every
        // call.
        this.m_20256_(Vec3.f_82478_);
        // Tries to reposition each time f_19797_ is a multiple of 30, whether or not the attempt
        // finds a spot.
        if (this.f_19797_ % 30 == 0) {
            this.snapNear(player);
        }
        // Once m_20280_ is under 9.0 and more than 40 unseen calls have passed, a draw under 0.25
        // triggers LiminalTraversal.falseDeath; any other draw deals 4.0 through m_6469_. Either
        // way the watcher is then removed.
        if (this.m_20280_(player) < 9.0D && this.unseenTicks > 40) {
            if (this.f_19796_.m_188501_() < 0.25F) {
                LiminalTraversal.falseDeath(player);
            } else {
                player.m_6469_(this.m_269291_().m_269333_(this), 4.0F);
            }
            this.m_146870_();
        }
        // Lifetime cap: the watcher is removed once f_19797_ exceeds 1000.
        if (this.f_19797_ > 1000) {
            this.m_146870_();
        }
    }

    /**
     * Makes up to 18 random attempts and teleports to the first column that
     * LiminalLayout.isWatcherSpot accepts, returning false if none qualifies. With draws from 0 to
     * 1, each candidate lies 12 to 34 blocks against the look vector and up to 12 blocks to either
     * side. The Y is always profile.baseY().
     */
    public boolean snapNear(ServerPlayer player) {
        LiminalProfile profile = LiminalLayout.profileAt(player.m_20183_().m_123341_());
        Vec3 look = player.m_20154_().m_82541_();
        // (-z, 0, x) is horizontal and perpendicular to the look vector, since its dot product
        // with (x, y, z) is -xz + zx = 0.
        Vec3 sideways = new Vec3(-look.f_82481_, 0.0D, look.f_82479_);
        for (int i = 0; i < 18; i++) {
            double distance = 12.0D + this.f_19796_.m_188500_() * 22.0D;
            double sideOffset = -12.0D + this.f_19796_.m_188500_() * 24.0D;
            Vec3 target = player.m_20182_()
                    .m_82546_(look.m_82490_(distance))
                    .m_82549_(sideways.m_82490_(sideOffset));
            int x = (int) Math.floor(target.f_82479_);
            int z = (int) Math.floor(target.f_82481_);
            if (LiminalLayout.isWatcherSpot(profile, x, z)) {
                // Adding 0.5 places the watcher at the centre of the floored block column that was
                // accepted.
                this.m_7678_(x + 0.5D, profile.baseY(), z + 0.5D, this.m_146908_(), 0.0F);
                this.facePlayer(player);
                return true;
            }
        }
        return false;
    }

    /**
     * Holds only when the player's view vector lines up with the direction to a point 0.7 of the
     * watcher's height up (product above 0.992) and m_142582_ also holds.
     */
    private boolean isObservedBy(ServerPlayer player) {
        Vec3 eyes = player.m_146892_();
        Vec3 toWatcher = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.7D, 0.0D).m_82546_(eyes).m_82541_();
        double dot = player.m_20252_(1.0F).m_82541_().m_82526_(toWatcher);
        return dot > 0.992D && player.m_142582_(this);
    }

    private void facePlayer(ServerPlayer player) {
        // Aims from 0.75 of its own height at the player's eyes; the angles are converted from
        // radians to degrees, the yaw is offset by -90 and the pitch is negated.
        Vec3 delta = player.m_146892_().m_82546_(this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.75D, 0.0D));
        // The horizontal length ignores Y, so a delta of (3, y, 4) gives 5 for any y.
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0D / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * (180.0D / Math.PI));
        this.m_146922_(yaw);
        this.m_5616_(yaw);
        this.m_5618_(yaw);
        this.m_146926_(pitch);
    }

    /**
     * Returns false for every fall, whatever the distance, multiplier or source.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    /**
     * All three sound hooks return null.
     */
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

    @Override
    public AABB m_6921_() {
        return super.m_6921_().m_82400_(1.0D);
    }
}
