// Stand-in for Minecraft 1.20.1's Minecraft client: its open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/**
 * Opens screens at a fixed 480 by 270, unlike Minecraft, which uses the window's scaled size.
 */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 480, 270);
    }
}
