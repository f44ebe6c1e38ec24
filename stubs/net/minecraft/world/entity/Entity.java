// Stand-in for Minecraft (host): an entity with a position, rotations, box and random; no physics.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    /** tickCount */
    public int f_19797_;
    /** random */
    public final RandomSource f_19796_;
    /** fallDistance */
    public float f_19789_;
    private final EntityType<?> type;
    private final UUID uuid;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private float yHeadRot;
    private float yBodyRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // This stub seeds each entity's random from the level's random, so runs repeat, unlike
        // Minecraft, which creates an entity's random without any level value.
        this.f_19796_ = RandomSource.m_216335_(level.f_46441_.nextLong());
        // This stub uses two raw longs with no version bits, unlike Minecraft, which sets the bits
        // of a version 4 UUID.
        this.uuid = new UUID(this.f_19796_.nextLong(), this.f_19796_.nextLong());
    }

    public EntityType<?> getType() {
        return this.type;
    }

    /** level */
    public Level m_9236_() {
        return this.level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.containing(this.x, this.y, this.z);
    }

    /** getX */
    public double m_20185_() {
        return this.x;
    }

    /** getY */
    public double m_20186_() {
        return this.y;
    }

    /** getZ */
    public double m_20189_() {
        return this.z;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** getYRot */
    public float m_146908_() {
        return this.yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return this.xRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /** setYBodyRot */
    public void m_5618_(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    /** getLookAngle: the unit vector of the rotations (yaw 0 looks to +z, pitch 90 looks down). */
    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    /** getViewVector */
    public Vec3 m_20252_(float partialTick) {
        // This stub ignores partialTick and always uses the current rotations, unlike Minecraft,
        // which blends the previous and current rotations by it.
        double pitch = Math.toRadians(this.xRot);
        double yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() {
        return m_20206_() * 0.85F;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(this.x, this.y + getEyeHeight(), this.z);
    }

    /** getBbHeight */
    public float m_20206_() {
        return this.type.getHeight();
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double half = this.type.getWidth() / 2.0D;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + m_20206_(), this.z + half);
    }

    /** getBoundingBoxForCulling */
    public AABB m_6921_() {
        return m_20191_();
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return m_20182_().m_82546_(other.m_20182_()).m_82556_();
    }

    /** getUUID */
    public UUID m_20148_() {
        return this.uuid;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !this.removed;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    /** discard: removed from its level. */
    public void m_146870_() {
        this.removed = true;
        this.level.removeEntity(this);
    }

    /** stopRiding: the stand-in has no vehicles. */
    public void m_8127_() {
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    /** tick */
    public void m_8119_() {
    }

    /** causeFallDamage */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public String toString() {
        return this.type + " at " + m_20182_();
    }
}
