// Stand-in for Minecraft 1.20.1's LeavesBlock; a property is named by its string.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public static final String f_54419_ = "persistent";
}
