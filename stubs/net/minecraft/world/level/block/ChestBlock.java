// Stand-in for Minecraft (host): a chest, facing one way, that holds a container once placed.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    /** FACING */
    public static final Property<Direction> f_51478_ = new Property<>("facing", Direction.NORTH);

    public ChestBlock(String id) {
        super(id, true, f_51478_);
    }
}
