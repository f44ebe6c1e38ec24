// Stand-in for Minecraft (host): the status effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    /** CONFUSION */
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    /** REGENERATION */
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    /** BLINDNESS */
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    /** WEAKNESS */
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    /** DARKNESS */
    public static final MobEffect f_216964_ = new MobEffect("darkness");

    private MobEffects() {
    }
}
