// Stand-in for Minecraft (host): a status effect, by name.
package net.minecraft.world.effect;

public final class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
