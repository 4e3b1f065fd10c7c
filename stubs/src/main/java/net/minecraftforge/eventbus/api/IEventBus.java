// Stand-in for Forge's class, not the real one.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an instance its non-static ones. */
    void register(Object target);

    /** Host side: calls each handler that takes the event, in registration order; true when it ended canceled. */
    boolean post(Event event);
}
