// Stand-in for Minecraft (host): an item type.
package net.minecraft.world.item;

public class Item {
    private final String id;

    public Item(String id) {
        this.id = id;
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return 64;
    }

    @Override
    public String toString() {
        return "minecraft:" + this.id;
    }
}
