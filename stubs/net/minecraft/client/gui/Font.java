// Stand-in for Minecraft 1.20.1's Font: the renderer's font, which this host doesn't draw with.
package net.minecraft.client.gui;

public class Font {
}
