// Stand-in for Minecraft (host): heightmap kinds and the blocks each counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types {
        WORLD_SURFACE;

        /** isOpaque: the blocks this heightmap counts (every block but air). */
        public Predicate<BlockState> m_64299_() {
            return state -> !state.m_60795_();
        }
    }
}
