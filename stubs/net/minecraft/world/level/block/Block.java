// Stand-in for Minecraft 1.20.1's Block: a block type with its default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {

    private final BlockState defaultState = new BlockState(this, Map.of());

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
