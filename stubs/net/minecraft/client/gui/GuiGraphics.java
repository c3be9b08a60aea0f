// Stand-in for Minecraft 1.20.1's GuiGraphics, as a renderer: records each fill and each string drawn with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {

    public final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d..%d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text %d,%d %s", x, y, text));
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text %d,%d (centred) %s", x, y, text));
    }
}
