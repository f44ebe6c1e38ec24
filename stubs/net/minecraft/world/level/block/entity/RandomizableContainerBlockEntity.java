// Stand-in for Minecraft (host): a 27-slot container with an optional custom name.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class RandomizableContainerBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    private Component customName;

    public RandomizableContainerBlockEntity() {
        Arrays.fill(this.items, ItemStack.EMPTY);
    }

    /** hasCustomName */
    public boolean m_8077_() {
        return this.customName != null;
    }

    public Component getCustomName() {
        return this.customName;
    }

    /** setCustomName */
    public void m_58638_(Component name) {
        this.customName = name;
    }

    /** getContainerSize */
    public int m_6643_() {
        return this.items.length;
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return this.items[slot];
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        // Stored as given, while Minecraft also caps the count at the stack limit and marks the
        // entity changed.
        this.items[slot] = stack;
    }
}
