/*
 * These are client-only event handlers that turn LiminalClientState into renderers, ambient sounds
 * and a screen overlay. The outer class listens on the mod bus and binds the five entity types to
 * renderers. The nested class listens on the Forge bus: it advances LiminalClientState at the end
 * of each client tick, sometimes plays a sound, and draws scanlines and noise after the hotbar
 * overlay. The overlay reads the intensity left by the last tick, so any drawing reflects the
 * state computed on the previous tick end.
 */
package org.velvatra.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.velvatra.LiminalSpaceMod;
import org.velvatra.init.LiminalEntityTypes;

@Mod.EventBusSubscriber(modid = LiminalSpaceMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class LiminalClientEvents {
    private static final ResourceLocation WATCHER_TEXTURE = LiminalSpaceMod.id("textures/entity/watcher.png");

    private LiminalClientEvents() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(LiminalEntityTypes.WATCHER.get(), WatcherRenderer::new);
        // The other four mobs reuse the Watcher texture and differ only in their last three
        // arguments: shadow radius, horizontal scale and vertical scale. For example, the hound is
        // drawn 1.15 wide and 0.7 tall.
        event.registerEntityRenderer(LiminalEntityTypes.DRIFTER.get(), context -> new LiminalHumanoidRenderer<>(context, WATCHER_TEXTURE, 0.35F, 0.9F, 1.1F));
        event.registerEntityRenderer(LiminalEntityTypes.SHADE.get(), context -> new LiminalHumanoidRenderer<>(context, WATCHER_TEXTURE, 0.25F, 0.62F, 0.88F));
        event.registerEntityRenderer(LiminalEntityTypes.HOUND.get(), context -> new LiminalHumanoidRenderer<>(context, WATCHER_TEXTURE, 0.2F, 1.15F, 0.7F));
        event.registerEntityRenderer(LiminalEntityTypes.SMILER.get(), context -> new LiminalHumanoidRenderer<>(context, WATCHER_TEXTURE, 0.28F, 0.86F, 1.0F));
    }

    @Mod.EventBusSubscriber(modid = LiminalSpaceMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ForgeClientEvents {
        private ForgeClientEvents() {
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Tick events fire in both the START and END phases. Acting only on END runs the state
            // update exactly once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            Minecraft minecraft = Minecraft.m_91087_();
            // The state ticks before the guards below, so intensity still decays when f_91074_ or
            // f_91073_ is null.
            LiminalClientState.tick(minecraft);

            // A sound is rolled only when both fields are present, no silence window is active,
            // intensity is above 0.2 and f_19797_ is a multiple of 60. That gives at most one roll
            // every 60 ticks.
            if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || LiminalClientState.isSilent() || LiminalClientState.intensity() <= 0.2F || minecraft.f_91074_.f_19797_ % 60 != 0) {
                return;
            }

            // A single roll picks the outcome: below 0.30 plays the first sound (30%), 0.30 to
            // 0.45 plays the second (15%), and the remaining 55% plays nothing.
            float roll = minecraft.f_91073_.f_46441_.m_188501_();
            if (roll < 0.30F) {
                // The first and third position values are shifted by randomOffset while the second
                // is kept. The pitch is 0.7 plus up to 0.4, so it lands between 0.7 and 1.1.
                minecraft.f_91073_.m_7785_(
                        minecraft.f_91074_.m_20185_() + randomOffset(minecraft),
                        minecraft.f_91074_.m_20186_(),
                        minecraft.f_91074_.m_20189_() + randomOffset(minecraft),
                        SoundEvents.f_11689_.m_203334_(),
                        SoundSource.AMBIENT,
                        0.5F,
                        0.7F + minecraft.f_91073_.f_46441_.m_188501_() * 0.4F,
                        false
                );
            } else if (roll < 0.45F) {
                minecraft.f_91073_.m_7785_(
                        minecraft.f_91074_.m_20185_() + randomOffset(minecraft),
                        minecraft.f_91074_.m_20186_(),
                        minecraft.f_91074_.m_20189_() + randomOffset(minecraft),
                        SoundEvents.f_12638_,
                        SoundSource.AMBIENT,
                        0.45F,
                        0.9F,
                        false
                );
            }
        }

        @SubscribeEvent
        public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
            // Post fires after every overlay. Filtering on the hotbar id makes this draw once per
            // frame, after the hotbar.
            if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
                return;
            }

            // Drawing is skipped once intensity has fallen to 0.02 or below, for example some
            // ticks after leaving the dimension, where tick multiplies it by 0.85 each tick.
            if (LiminalClientState.intensity() <= 0.02F) {
                return;
            }

            GuiGraphics graphics = event.getGuiGraphics();
            Minecraft minecraft = Minecraft.m_91087_();
            int width = graphics.m_280182_();
            int height = graphics.m_280206_();
            // Over the clamped intensity range of 0 to 0.75, alpha runs from 10 to 37; at 0.5 it
            // is (int)(10 + 18) = 28.
            int alpha = (int) (10.0F + LiminalClientState.intensity() * 36.0F);
            // At intensity 0.5 with glitchTicks at 8, the count is 10 + 9 + 4 = 23 specks.
            int noiseCount = 10 + (int) (LiminalClientState.intensity() * 18.0F) + LiminalClientState.glitchTicks() / 2;

            // Dark scanlines every fifth row
            for (int y = 0; y < height; y += 5) {
                // Each line gets alpha/2 plus a random extra, and Math.max keeps that random
                // argument at least 1. When f_91073_ is null, the line stays at exactly alpha/2.
                int lineAlpha = alpha / 2 + (minecraft.f_91073_ != null ? minecraft.f_91073_.f_46441_.m_188503_(Math.max(1, alpha / 2)) : 0);
                // Shifting left by 24 puts the alpha in the top byte of an ARGB colour with zero
                // RGB, so each row is a translucent black band one pixel tall.
                graphics.m_280509_(0, y, width, Math.min(height, y + 1), lineAlpha << 24);
            }

            // Scattered black or white noise specks
            for (int i = 0; i < noiseCount; i++) {
                // When f_91073_ is null, every speck falls back to fixed values: position 0,0,
                // size 2 by 1, alpha 18 and black.
                int x = minecraft.f_91073_ != null ? minecraft.f_91073_.f_46441_.m_188503_(width) : 0;
                int y = minecraft.f_91073_ != null ? minecraft.f_91073_.f_46441_.m_188503_(height) : 0;
                int w = minecraft.f_91073_ != null ? 1 + minecraft.f_91073_.f_46441_.m_188503_(10) : 2;
                int h = minecraft.f_91073_ != null ? 1 + minecraft.f_91073_.f_46441_.m_188503_(3) : 1;
                int a = minecraft.f_91073_ != null ? 10 + minecraft.f_91073_.f_46441_.m_188503_(40) : 18;
                int color = minecraft.f_91073_ != null && minecraft.f_91073_.f_46441_.m_188499_() ? 0xFFFFFF : 0x000000;
                // Math.min clips the far edges to the screen. The speck's alpha (10 to 49) goes
                // into the top byte, and a random boolean picks white or black.
                graphics.m_280509_(x, y, Math.min(width, x + w), Math.min(height, y + h), (a << 24) | color);
            }
        }

        /**
         * Returns a whole-number offset from -10 to +10, since the argument 21 yields 0 to 20. It
         * reads f_91073_ with no null check, so callers must check it first, as onClientTick does.
         */
        private static double randomOffset(Minecraft minecraft) {
            return -10.0D + minecraft.f_91073_.f_46441_.m_188503_(21);
        }
    }
}
