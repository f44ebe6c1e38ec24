// Stand-in for Minecraft (host): a door with its five properties.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Each property is a new object here, unlike Minecraft, where doors share facing, open and powered
 * with trapdoors.
 */
public class DoorBlock extends Block {
    /** FACING */
    public static final Property<Direction> f_52726_ = new Property<>("facing", Direction.NORTH);
    /** OPEN */
    public static final Property<Boolean> f_52727_ = new Property<>("open", false);
    /** HINGE */
    public static final Property<DoorHingeSide> f_52728_ = new Property<>("hinge", DoorHingeSide.LEFT);
    /** POWERED */
    public static final Property<Boolean> f_52729_ = new Property<>("powered", false);
    /** HALF */
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half", DoubleBlockHalf.LOWER);

    public DoorBlock(String id) {
        super(id, f_52726_, f_52727_, f_52728_, f_52729_, f_52730_);
    }
}
