// Stand-in for Minecraft (host): a weighted pressure plate.
package net.minecraft.world.level.block;

public class WeightedPressurePlateBlock extends Block {
    public WeightedPressurePlateBlock(String id) {
        super(id);
    }
}
