// Stand-in for Minecraft 1.20.1's InputConstants: a key on the keyboard.
package com.mojang.blaze3d.platform;

public class InputConstants {

    public enum Type { KEYSYM }

    public record Key(Type type, int value) {
    }
}
