// Stand-in for Minecraft (host): a block state property with its name and default value.
package net.minecraft.world.level.block.state.properties;

public final class Property<T> {
    private final String name;
    private final T defaultValue;

    public Property(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return this.name;
    }

    public T defaultValue() {
        return this.defaultValue;
    }
}
