// Stand-in for Forge (host): the mod bus of the mod being constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public void setModEventBus(IEventBus bus) {
        this.modEventBus = bus;
    }

    public IEventBus getModEventBus() {
        return this.modEventBus;
    }
}
