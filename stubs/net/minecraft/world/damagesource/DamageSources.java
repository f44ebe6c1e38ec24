// Stand-in for Minecraft (host): makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public final class DamageSources {
    /** mobAttack */
    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource("mob", attacker);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null);
    }
}
