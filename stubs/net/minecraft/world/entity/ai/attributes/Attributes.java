// Stand-in for Minecraft 1.20.1's Attributes; an attribute is named by its id.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final String f_22276_ = "generic.max_health";
}
