// Stand-in for Minecraft (host): the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    DARK_GRAY,
    DARK_RED,
    RED;

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
