// Stand-in for Minecraft (host): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        // The experience reward stays at zero here, while Minecraft's Monster constructor sets it
        // to five.
        super(type, level);
    }

    /** createMonsterAttributes */
    public static AttributeSupplier.Builder m_33035_() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22281_, 2.0D);
    }

    /** shouldDespawnInPeaceful */
    protected boolean m_8028_() {
        return true;
    }
}
