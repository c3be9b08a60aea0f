// Stand-in for Minecraft 1.20.1's AbstractWidget: a widget's place, message and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    protected final int x, y, width, height;
    private final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() { return message; }

    public boolean m_93696_() { return focused; }

    public void m_93692_(boolean focused) { this.focused = focused; }

    public boolean m_5534_(char c, int modifiers) { return false; }

    /**
     * Abstract here; Minecraft's render checks visibility and hover, then calls renderWidget.
     */
    public abstract void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
