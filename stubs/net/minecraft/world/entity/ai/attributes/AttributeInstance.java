// Stand-in for Minecraft 1.20.1's AttributeInstance: an attribute's base value.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {

    public double baseValue;

    public void m_22100_(double value) {
        baseValue = value;
    }
}
