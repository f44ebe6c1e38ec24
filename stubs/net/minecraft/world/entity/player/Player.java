// Stand-in for Minecraft (host): a player; the messages it is shown are recorded.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

public abstract class Player extends LivingEntity {
    private final List<Message> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    /** stopSleepInBed: gets up and posts PlayerWakeUpEvent. */
    public void m_6145_(boolean wakeImmediately, boolean updateLevel) {
        stopSleeping();
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this));
    }

    /** displayClientMessage: recorded, in chat or on the action bar. */
    public void m_5661_(Component text, boolean actionBar) {
        this.messages.add(new Message(text, actionBar));
    }

    public List<Message> messages() {
        return this.messages;
    }

    public record Message(Component text, boolean actionBar) {
    }
}
