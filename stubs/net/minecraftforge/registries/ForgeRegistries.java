// Stand-in for Forge 47's ForgeRegistries: the block registry.
package net.minecraftforge.registries;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = Blocks.REGISTRY;
}
