// Stand-in for Minecraft (host): a trapdoor with its five properties.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Facing, open and powered are new objects here, not shared with doors as in Minecraft.
 */
public class TrapDoorBlock extends Block {
    /** FACING */
    public static final Property<Direction> f_54117_ = new Property<>("facing", Direction.NORTH);
    /** OPEN */
    public static final Property<Boolean> f_57514_ = new Property<>("open", false);
    /** HALF */
    public static final Property<Half> f_57515_ = new Property<>("half", Half.BOTTOM);
    /** POWERED */
    public static final Property<Boolean> f_57516_ = new Property<>("powered", false);
    /** WATERLOGGED */
    public static final Property<Boolean> f_57517_ = new Property<>("waterlogged", false);

    public TrapDoorBlock(String id) {
        super(id, f_54117_, f_57514_, f_57515_, f_57516_, f_57517_);
    }
}
