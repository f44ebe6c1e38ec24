// Stand-in for Minecraft (host): an entity attribute, by name.
package net.minecraft.world.entity.ai.attributes;

public final class Attribute {
    private final String name;

    public Attribute(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
