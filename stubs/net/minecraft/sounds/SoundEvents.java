// Stand-in for Minecraft (host): the sounds the mod plays, each called by its SRG name.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> f_11689_ = new Holder<>(new ResourceLocation("f_11689_"), sound("f_11689_"));
    public static final SoundEvent f_11746_ = sound("f_11746_");
    public static final SoundEvent f_11852_ = sound("f_11852_");
    public static final SoundEvent f_12374_ = sound("f_12374_");
    public static final SoundEvent f_12638_ = sound("f_12638_");

    private SoundEvents() {
    }

    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
