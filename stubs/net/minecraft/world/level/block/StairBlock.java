// Stand-in for Minecraft (host): a stair block facing one way.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class StairBlock extends Block {
    /** FACING */
    public static final Property<Direction> f_56841_ = new Property<>("facing", Direction.NORTH);

    public StairBlock(String id) {
        super(id, f_56841_);
    }
}
