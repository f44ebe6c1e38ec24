// Stand-in for Forge (host): a player gets out of bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerWakeUpEvent extends Event {
    private final Player player;

    public PlayerWakeUpEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return this.player;
    }
}
