/*
 * Declares the menu key mapping, hands it over when a RegisterKeyMappingsEvent arrives, and checks
 * it on each client tick to open a LayerMenuScreen.
 */
package com.belberio.layermod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {

    /**
     * Defaults to the L key in the IN_GAME conflict context; the two strings are the key's name
     * and category keys.
     */
    public static final KeyMapping OPEN_MENU = new KeyMapping(
        "key.layermod.menu",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_L,
        "key.categories.layermod"
    );

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
    }

    // Нажатие L открывает меню настроек
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase passes, so the check runs once per tick, not once per phase.
        if (event.phase != TickEvent.Phase.END) return;
        // A loop, not an if: while m_90859_() keeps returning true it repeats, building a fresh
        // LayerMenuScreen on each pass.
        while (OPEN_MENU.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new LayerMenuScreen());
        }
    }

}
