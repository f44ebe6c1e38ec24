// Stand-in for Minecraft (host): a count of one item, with a hover name and a tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;
    /**
     * The tag always exists here, so getTag never gives null, unlike Minecraft's.
     */
    private final CompoundTag tag = new CompoundTag();
    private Component hoverName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return this.item;
    }

    public int getCount() {
        return this.count;
    }

    public CompoundTag getTag() {
        return this.tag;
    }

    public Component getHoverName() {
        // Null until set, where Minecraft falls back to the item's own name.
        return this.hoverName;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this.item == Items.AIR || this.count <= 0;
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        this.hoverName = name;
        return this;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        if (this.tag.get(key) instanceof CompoundTag element) {
            return element;
        }
        CompoundTag element = new CompoundTag();
        this.tag.m_128365_(key, element);
        return element;
    }
}
