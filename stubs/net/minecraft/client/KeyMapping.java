// Stand-in for Minecraft 1.20.1's KeyMapping (with Forge's constructor): a press of a registered mapping's key counts a click.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {

    public static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    public final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        key = new InputConstants.Key(type, keyCode);
    }

    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
