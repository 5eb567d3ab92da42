// Stand-in for Minecraft's GuiGraphics: draws rectangles, outlines and text into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * dropShadow is ignored here; Minecraft draws a darker copy one pixel down and right when it
     * is true.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + font.awtFont.getLineMetrics(text, font.context).getAscent());
        return x + font.width(text);
    }
}
