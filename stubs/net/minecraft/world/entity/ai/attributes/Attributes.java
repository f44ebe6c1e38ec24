// Stand-in for Minecraft (host): the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("max_health");
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("movement_speed");
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("attack_damage");

    private Attributes() {
    }
}
