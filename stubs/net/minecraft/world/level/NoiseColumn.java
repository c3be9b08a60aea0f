// Stand-in for Minecraft 1.20.1's NoiseColumn: a column of block states from a base Y.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public record NoiseColumn(int minY, BlockState[] column) {
}
