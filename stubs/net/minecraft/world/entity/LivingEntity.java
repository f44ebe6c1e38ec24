// Stand-in for Minecraft (host): an entity with health, effects, sleep and line of sight.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health;
    private boolean dead;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = type.attributes();
        this.maxHealth = attributes == null ? 20.0F : (float) attributes.getValue(Attributes.f_22276_);
        this.health = this.maxHealth;
    }

    public float getHealth() {
        return this.health;
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(this.maxHealth, health));
    }

    public boolean isDeadOrDying() {
        return this.dead;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !this.dead && this.health > 0.0F;
    }

    /** hurt: health falls; at 0 a LivingDeathEvent is posted, and the entity dies unless it was cancelled. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) {
            return false;
        }
        m_21153_(this.health - amount);
        // This stub takes the full amount off health, with no armor, resistance or hurt cooldown,
        // unlike Minecraft with Forge, which also posts the attack and hurt events first.
        if (this.health <= 0.0F && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            this.dead = true;
        }
        return true;
    }

    /** addEffect: recorded. */
    public boolean m_7292_(MobEffectInstance effect) {
        // This stub adds a new entry even when the effect is already present, unlike Minecraft,
        // which merges it into the existing instance.
        this.effects.add(effect);
        return true;
    }

    public List<MobEffectInstance> effects() {
        return this.effects;
    }

    /** hasLineOfSight: no non-air block between the eyes of the two. */
    public boolean m_142582_(Entity target) {
        if (target.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = target.m_146892_();
        int steps = (int) Math.ceil(Math.sqrt(to.m_82546_(from).m_82556_()) * 10.0D);
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            // In this stub any non-air block sampled along the line blocks sight, unlike
            // Minecraft, which clips the ray against collision shapes, so tall grass does not
            // block it there.
            if (!m_9236_().m_8055_(BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_)).m_60795_()) {
                return false;
            }
        }
        return true;
    }

    public void startSleeping(BlockPos pos) {
        this.sleepingPos = pos;
    }

    protected void stopSleeping() {
        this.sleepingPos = null;
    }

    /** isSleeping */
    public boolean m_5803_() {
        return this.sleepingPos != null;
    }

    /** getHurtSound */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound */
    protected SoundEvent m_5592_() {
        return null;
    }
}
