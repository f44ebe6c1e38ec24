// Stand-in for Minecraft (host): a biome, read from its id.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class Biome {
    /** CODEC: a biome id such as "minecraft:the_void" read into a holder. */
    public static final Codec<Holder<Biome>> f_47431_ = Codec.ofString(id -> new Holder<>(new ResourceLocation(id), new Biome()), holder -> holder.id().toString());
}
