// Stand-in for Minecraft (host): an NBT tag.
package net.minecraft.nbt;

public interface Tag {
}
