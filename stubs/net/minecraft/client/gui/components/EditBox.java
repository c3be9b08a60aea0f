// Stand-in for Minecraft 1.20.1's EditBox: a text box whose responder hears each change; typing goes in while it has focus.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public String m_94155_() { return value; }

    public void m_94199_(int length) { maxLength = length; }

    public void m_257771_(Component hint) { this.hint = hint; }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_93696_()) return false;
        // Appends at the end; Minecraft inserts at the cursor.
        if (value.length() < maxLength) m_94144_(value + c);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        String shown = value.isEmpty() && hint != null && !m_93696_() ? hint.getString() : value + (m_93696_() ? "_" : "");
        // Wraps the text in angle brackets; Minecraft draws a bordered box instead.
        g.m_280488_(null, "<" + shown + ">", x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
