// Stand-in for Minecraft (host): a level with blocks, entities, game time and the sounds played (recorded).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelHeightAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return this.dimension;
    }

    /** getGameTime */
    public abstract long m_46467_();

    /** getBlockState */
    public abstract BlockState m_8055_(BlockPos pos);

    /** getBlockEntity */
    public abstract BlockEntity m_7702_(BlockPos pos);

    /** The entities in this level, players included. */
    public List<Entity> entities() {
        return this.entities;
    }

    public List<PlayedSound> sounds() {
        return this.sounds;
    }

    /** addFreshEntity: posts EntityJoinLevelEvent, and adds the entity unless the event cancelled or removed it. */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)) || entity.isRemoved()) {
            return false;
        }
        this.entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        this.entities.remove(entity);
    }

    /** getNearestPlayer: the nearest player within maxDistance of the entity, or null. */
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        // A negative maxDistance still limits the search to its square here, while in Minecraft a
        // negative distance means no limit.
        double best = maxDistance * maxDistance;
        for (Entity other : entities()) {
            if (other instanceof Player player && player.m_20280_(entity) < best) {
                best = player.m_20280_(entity);
                nearest = player;
            }
        }
        return nearest;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    /** getEntitiesOfClass with a filter */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** playSound: recorded. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Recorded at the block centre whatever the player; Minecraft's server sends it to nearby
        // players except the one given.
        this.sounds.add(new PlayedSound(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch));
    }

    /** playLocalSound: recorded. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // Recorded even on a server level, where Minecraft's playLocalSound does nothing.
        this.sounds.add(new PlayedSound(x, y, z, sound, source, volume, pitch));
    }

    public record PlayedSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
