// Stand-in for Minecraft 1.20.1's Entity: its position and custom name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class Entity {

    public double x, y, z;
    public Component customName;
    public boolean customNameVisible;

    /**
     * Stores coordinates only; Minecraft also moves the bounding box.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }
}
