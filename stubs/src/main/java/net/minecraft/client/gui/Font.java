// Stand-in for Minecraft's Font: an AWT font that GuiGraphics draws with, and its measures.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    final FontRenderContext context = new FontRenderContext(null, true, false);
    public final int lineHeight = (int) Math.ceil(awtFont.getLineMetrics("Ag", context).getHeight());

    public int width(String text) {
        return (int) Math.ceil(awtFont.getStringBounds(text, context).getWidth());
    }
}
