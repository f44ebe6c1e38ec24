// Stand-in for Forge (host): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens for the event type that the consumer takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers a class's static @SubscribeEvent methods. */
    void register(Object target);

    /** Hands the event to every listener of its type; true when it was cancelled. */
    boolean post(Event event);
}
