// Stand-in for Minecraft 1.20.1's FallingBlock: a block that falls when nothing holds it.
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
}
