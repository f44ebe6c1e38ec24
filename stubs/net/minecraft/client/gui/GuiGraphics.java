// Stand-in for Minecraft (host): draws the HUD onto an image, blending each fill by its alpha.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;

/**
 * Draws into an in-memory RGB image that can be saved as PNG, not to the screen as Minecraft does.
 */
public class GuiGraphics {
    private final BufferedImage image;

    public GuiGraphics(int width, int height, int background) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                this.image.setRGB(x, y, background);
            }
        }
    }

    public BufferedImage image() {
        return this.image;
    }

    /** guiWidth */
    public int m_280182_() {
        return this.image.getWidth();
    }

    /** guiHeight */
    public int m_280206_() {
        return this.image.getHeight();
    }

    /** fill: the colour (ARGB) blended over the rectangle from (x1, y1) up to (x2, y2). */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        double alpha = (argb >>> 24) / 255.0D;
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(m_280206_(), Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(m_280182_(), Math.max(x1, x2)); x++) {
                int under = this.image.getRGB(x, y);
                int blended = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int channel = (int) Math.round(((argb >> shift) & 0xFF) * alpha + ((under >> shift) & 0xFF) * (1.0D - alpha));
                    blended |= channel << shift;
                }
                this.image.setRGB(x, y, blended);
            }
        }
    }

    public void save(Path file) throws IOException {
        ImageIO.write(this.image, "png", file.toFile());
    }
}
