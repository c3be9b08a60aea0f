// Stand-in for Minecraft 1.20.1's Component and MutableComponent: a text with its styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {

    private final String text;
    public final List<ChatFormatting> styles = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    /**
     * Formats only accumulate here, whereas in Minecraft's style a later colour overrides an
     * earlier one.
     */
    public Component m_130944_(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    public Component m_130940_(ChatFormatting format) {
        return m_130944_(format);
    }

    public String getString() {
        return text;
    }
}
