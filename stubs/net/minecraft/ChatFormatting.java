// Stand-in for Minecraft 1.20.1's ChatFormatting: the colours and styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
    AQUA, YELLOW, RED, DARK_RED, DARK_PURPLE, BOLD
}
