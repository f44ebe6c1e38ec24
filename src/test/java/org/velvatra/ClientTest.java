/*
 * Checks the client side of the mod. Each of the five mob renderers must apply its own scale and
 * shadow radius. LiminalClientState's intensity must rise over 20 ticks in region 13 and fall by a
 * factor of 0.85 on a tick outside. The screen overlay must draw only after the HOTBAR overlay and
 * only above 0.02. Ambient cues must play only on ticks divisible by 60 while intensity is above
 * 0.2.
 */
package org.velvatra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.velvatra.client.LiminalClientState;
import org.velvatra.init.LiminalEntityTypes;
import org.velvatra.world.LiminalLayout;

class ClientTest {
    /** Region 13 has a distortion of about 0.61, so the intensity climbs toward 0.27 there; region 1 (0.31) keeps it near 0.14. */
    private static final int REGION = 13;

    @TempDir
    Path gameDir;

    /** Starts with the intensity left by earlier tests decayed outside the level. */
    private TestHost start() throws Exception {
        // The three random events are set to zero so that intensity alone drives what these tests
        // see.
        TestHost host = TestHost.start(this.gameDir, "watcherSpawnChance = 0.0", "blackoutChance = 0.0", "suddenShiftChance = 0.0");
        host.tick(40);
        return host;
    }

    private static void enter(TestHost host, int region) {
        BlockPos arrival = LiminalLayout.findArrival(region);
        // The arrival's x and z get 0.5 added, and its y is passed unchanged.
        host.player.m_8999_(host.liminal(), arrival.m_123341_() + 0.5D, arrival.m_123342_(), arrival.m_123343_() + 0.5D, 0.0F, 0.0F);
    }

    private static int[] drawAfter(VanillaGuiOverlay overlay) {
        // Each call draws on a new 64 by 36 image, so nothing from an earlier call can carry over.
        // getRGB returns all 2304 pixels row by row for direct comparison.
        GuiGraphics graphics = new GuiGraphics(64, 36, 0x808080);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay, graphics));
        return graphics.image().getRGB(0, 0, 64, 36, null, 0, 64);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void renderersCarryScaleShadowAndTexture() throws Exception {
        TestHost host = TestHost.start(this.gameDir);
        List<Object[]> rows = List.of(
                new Object[] {LiminalEntityTypes.WATCHER.get(), new float[] {0.72F, 1.05F, 0.72F}, 0.3F},
                new Object[] {LiminalEntityTypes.DRIFTER.get(), new float[] {0.9F, 1.1F, 0.9F}, 0.35F},
                new Object[] {LiminalEntityTypes.SHADE.get(), new float[] {0.62F, 0.88F, 0.62F}, 0.25F},
                new Object[] {LiminalEntityTypes.HOUND.get(), new float[] {1.15F, 0.7F, 1.15F}, 0.2F},
                new Object[] {LiminalEntityTypes.SMILER.get(), new float[] {0.86F, 1.0F, 0.86F}, 0.28F});
        // The renderer map must hold exactly these five types, so a renderer added without a row
        // fails here.
        assertEquals(rows.size(), Minecraft.m_91087_().renderers().size());
        for (Object[] row : rows) {
            EntityType<?> type = (EntityType<?>) row[0];
            HumanoidMobRenderer renderer = (HumanoidMobRenderer) Minecraft.m_91087_().renderers().get(type);
            Mob entity = (Mob) type.m_20615_(host.liminal());
            PoseStack poseStack = new PoseStack();
            renderer.render(entity, poseStack, 1.0F);
            // scale() must equal the row's x, y, z triple, with the type name as the failure
            // message.
            assertArrayEquals((float[]) row[1], poseStack.scale(), type.toString());
            assertEquals((float) row[2], renderer.shadowRadius(), type.toString());
            // All five types are expected to report the same watcher.png texture.
            assertEquals("velvatra:textures/entity/watcher.png", renderer.m_5478_(entity).toString());
        }
    }

    @Test
    void clientTickRaisesIntensityInTheLevelAndLetsItDecayOutside() throws Exception {
        TestHost host = start();
        enter(host, REGION);
        float before = LiminalClientState.intensity();
        int stops = Minecraft.m_91087_().m_91397_().stops();
        host.tick(20);
        float inside = LiminalClientState.intensity();
        assertTrue(inside > before, inside + " after " + before);
        // stops() grows by exactly one per tick in the level (20 over 20 ticks) and not at all
        // during the tick outside.
        assertEquals(stops + 20, Minecraft.m_91087_().m_91397_().stops());

        host.player.m_8999_(host.server.overworld(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        host.tick(1);
        // One tick outside multiplies the intensity by 0.85, so 0.2 becomes 0.17. The 1e-6
        // tolerance absorbs float rounding.
        assertEquals(inside * 0.85F, LiminalClientState.intensity(), 1e-6F);
        assertEquals(stops + 20, Minecraft.m_91087_().m_91397_().stops());
    }

    @Test
    void overlayDrawsOnlyAfterTheHotbarAboveLowIntensity() throws Exception {
        TestHost host = start();
        // The image after VIGNETTE serves as the blank reference, since nothing is expected to be
        // drawn there.
        int[] blank = drawAfter(VanillaGuiOverlay.VIGNETTE);
        assertTrue(LiminalClientState.intensity() <= 0.02F);
        // At or below 0.02, even the HOTBAR pass draws nothing.
        assertArrayEquals(blank, drawAfter(VanillaGuiOverlay.HOTBAR));

        enter(host, REGION);
        host.tick(20);
        assertTrue(LiminalClientState.intensity() > 0.02F);
        assertArrayEquals(blank, drawAfter(VanillaGuiOverlay.CROSSHAIR));
        // Above 0.02 the CROSSHAIR pass still matches the blank image while the HOTBAR pass
        // differs, so drawing is tied to that one overlay.
        assertFalse(Arrays.equals(blank, drawAfter(VanillaGuiOverlay.HOTBAR)));
    }

    @Test
    void ambientCuePlaysOnlyOnEverySixtiethTickAboveIntensityPointTwo() throws Exception {
        TestHost host = start();
        // Per the constant's note, region 1 holds intensity near 0.14, under the 0.2 threshold. At
        // i == 600 the player is moved to region 13.
        enter(host, 1);
        host.tick(1);
        int heard = Minecraft.m_91087_().f_91073_.sounds().size();
        int cues = 0;
        for (int i = 0; i < 1200; i++) {
            if (i == 600) {
                enter(host, REGION);
            }
            host.tick(1);
            int now = Minecraft.m_91087_().f_91073_.sounds().size();
            if (now > heard) {
                // Any new client-level sound must land on a tick count divisible by 60 (660, not
                // 661) while intensity is above 0.2.
                assertEquals(0, host.player.f_19797_ % 60);
                assertTrue(LiminalClientState.intensity() > 0.2F);
                cues++;
            }
            heard = now;
        }
        // At least one cue must occur, so the checks above cannot pass just by hearing nothing.
        assertTrue(cues > 0);
    }
}
