// Stand-in for Minecraft (host): a block type with its properties and default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final String id;
    private final boolean container;
    private final BlockState defaultState;

    public Block(String id, Property<?>... properties) {
        this(id, false, properties);
    }

    /** A container block gets a container block entity where it is placed. */
    public Block(String id, boolean container, Property<?>... properties) {
        this.id = id;
        this.container = container;
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.defaultValue());
        }
        this.defaultState = new BlockState(this, values);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return this.defaultState;
    }

    public boolean holdsContainer() {
        return this.container;
    }

    @Override
    public String toString() {
        return "Block{minecraft:" + this.id + "}";
    }
}
