// Stand-in for Minecraft (host): the air block.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(String id) {
        super(id);
    }
}
