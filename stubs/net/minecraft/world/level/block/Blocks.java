// Stand-in for Minecraft 1.20.1's Blocks: the blocks the mod names, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class Blocks {

    public static final ForgeRegistry<Block> REGISTRY = new ForgeRegistry<>(new ResourceLocation("air"));

    public static final Block f_50016_ = register("air", new Block());
    public static final Block f_50627_ = register("cave_air", new Block());
    public static final Block f_50626_ = register("void_air", new Block());
    public static final Block f_50069_ = register("stone", new Block());
    public static final Block f_50440_ = register("grass_block", new Block());
    public static final Block f_50493_ = register("dirt", new Block());
    public static final Block f_49999_ = register("oak_log", new Block());
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock());
    /**
     * Plain blocks here; Minecraft makes water and lava LiquidBlocks with a fluid state.
     */
    public static final Block f_49990_ = register("water", new Block());
    public static final Block f_49991_ = register("lava", new Block());
    public static final Block f_49992_ = register("sand", new FallingBlock());
    public static final Block f_49993_ = register("red_sand", new FallingBlock());
    public static final Block f_49994_ = register("gravel", new FallingBlock());
    public static final Block f_50322_ = register("anvil", new FallingBlock());
    public static final Block f_50323_ = register("chipped_anvil", new FallingBlock());
    public static final Block f_50324_ = register("damaged_anvil", new FallingBlock());
    /**
     * Plain blocks here; Minecraft's suspicious sand and gravel are brushable blocks with block
     * entities, and they fall.
     */
    public static final Block f_271439_ = register("suspicious_sand", new Block());
    public static final Block f_276445_ = register("suspicious_gravel", new Block());
    public static final Block f_152499_ = register("powder_snow", new Block());
    public static final Block f_152588_ = register("pointed_dripstone", new Block());
    public static final Block f_50040_ = register("piston_head", new Block());
    public static final Block f_50110_ = register("moving_piston", new Block());
    public static final Block f_50070_ = register("wither_rose", new Block());
    public static final Block f_50080_ = register("obsidian", new Block());
    public static final Block f_50723_ = register("crying_obsidian", new Block());
    public static final Block f_50083_ = register("fire", new Block());
    public static final Block f_50084_ = register("soul_fire", new Block());
    /**
     * A plain Block; Minecraft's chest is a ChestBlock, which creates its block entity.
     */
    public static final Block f_50087_ = register("chest", new Block());
    public static final Block f_50135_ = register("soul_sand", new Block());
    public static final Block f_50136_ = register("soul_soil", new Block());
    public static final Block f_50142_ = register("nether_portal", new Block());
    public static final Block f_50257_ = register("end_portal", new Block());
    public static final Block f_50258_ = register("end_portal_frame", new Block());
    public static final Block f_50259_ = register("end_stone", new Block());
    public static final Block f_50375_ = register("barrier", new Block());
    public static final Block f_50450_ = register("magma_block", new Block());
    public static final Block f_50752_ = register("bedrock", new Block());
    public static final Block f_220855_ = register("sculk", new Block());
    public static final Block f_220857_ = register("sculk_catalyst", new Block());
    public static final Block f_220858_ = register("sculk_shrieker", new Block());

    private static Block register(String id, Block block) {
        return REGISTRY.register(new ResourceLocation(id), block);
    }
}
