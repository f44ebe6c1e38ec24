// Stand-in for Forge (host): the game's own HUD overlays, drawn in this order.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;
import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    VIGNETTE,
    CROSSHAIR,
    HOTBAR,
    PLAYER_HEALTH,
    CHAT_PANEL;

    public ResourceLocation id() {
        return new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT));
    }
}
