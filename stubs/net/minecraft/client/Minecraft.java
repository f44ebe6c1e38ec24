// Stand-in for Minecraft (host): the client, in the same process as the server; its player and level
// stand for the server player and its level.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    private final MusicManager musicManager = new MusicManager();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** getMusicManager */
    public MusicManager m_91397_() {
        return this.musicManager;
    }

    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return this.renderers;
    }

    /** One client tick, with the local player and level standing for the server player. */
    public void tick(ServerPlayer player) {
        if (player == null) {
            this.f_91074_ = null;
            this.f_91073_ = null;
        } else {
            if (this.f_91073_ == null || this.f_91073_.source() != player.m_284548_()) {
                this.f_91073_ = new ClientLevel(player.m_284548_(), player.m_284548_().m_46467_());
                this.f_91074_ = null;
            }
            if (this.f_91074_ == null) {
                this.f_91074_ = new LocalPlayer(this.f_91073_);
            }
            this.f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
            this.f_91074_.f_19797_ = player.f_19797_;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One HUD frame: RenderGuiOverlayEvent.Post after each vanilla overlay. */
    public void renderGui(GuiGraphics graphics) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay, graphics));
        }
    }
}
