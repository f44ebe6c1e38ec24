// Stand-in for Minecraft (host): the client's copy of a server level: same key, blocks and entities,
// its own random and the sounds it plays.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reads blocks, block entities, entities and time straight from the server level, with no
 * client-side copy as in Minecraft.
 */
public class ClientLevel extends Level {
    private final ServerLevel source;

    public ClientLevel(ServerLevel source, long seed) {
        super(source.m_46472_(), true, seed);
        this.source = source;
    }

    public ServerLevel source() {
        return this.source;
    }

    @Override
    public List<Entity> entities() {
        return this.source.entities();
    }

    @Override
    public long m_46467_() {
        return this.source.m_46467_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return this.source.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return this.source.m_7702_(pos);
    }

    @Override
    public int getMinBuildHeight() {
        return this.source.getMinBuildHeight();
    }

    @Override
    public int getHeight() {
        return this.source.getHeight();
    }
}
