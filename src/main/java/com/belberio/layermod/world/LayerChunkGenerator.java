/*
 * Generates an empty world where only chunk 0,0 gets blocks. That chunk receives two full 16×16
 * layers at INITIAL_Y and INITIAL_Y - 1, plus two small trees of a trunk and leaf rings. All block
 * writing happens in m_214194_; the other generation overrides return immediately or do nothing.
 * m_214096_ reports a height just above the surface for that chunk's columns and 0 elsewhere. Tree
 * cells outside the chunk are dropped by placeIfValid rather than written into neighbouring
 * chunks.
 */
package com.belberio.layermod.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Пустой генератор мира.
 * - Чанк 0,0: трава на Y=100, земля под ней и два дуба
 * - Все остальные чанки пустые
 */
public class LayerChunkGenerator extends ChunkGenerator {

    /**
     * Serialises only the biome source, so the generator has no other saved settings, and loading
     * rebuilds it through the constructor.
     */
    public static final Codec<LayerChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_)
        ).apply(instance, LayerChunkGenerator::new)
    );

    public static final int INITIAL_Y = 100;
    public static final int TARGET_CHUNK_X = 0;
    public static final int TARGET_CHUNK_Z = 0;

    public LayerChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(
        Executor executor, Blender blender, RandomState randomState,
        StructureManager structureManager, ChunkAccess chunk) {
        // Hands back the chunk untouched as an already completed future, so this stage adds no
        // blocks.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // Пусто
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager,
                          RandomState randomState, ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.m_7697_();
        // Every chunk other than the one whose f_45578_ and f_45579_ equal TARGET_CHUNK_X and
        // TARGET_CHUNK_Z is skipped and stays empty.
        if (chunkPos.f_45578_ == TARGET_CHUNK_X && chunkPos.f_45579_ == TARGET_CHUNK_Z) {
            int startX = chunkPos.m_45604_();
            int startZ = chunkPos.m_45605_();

            // Трава на Y=100
            for (int bx = 0; bx < 16; bx++) {
                // bx and bz each run 0..15 from the start corner, covering 256 columns with two
                // blocks each, 512 in all.
                for (int bz = 0; bz < 16; bz++) {
                    chunk.m_6978_(
                        new BlockPos(startX + bx, INITIAL_Y, startZ + bz),
                        Blocks.f_50440_.m_49966_(), false);
                    chunk.m_6978_(
                        new BlockPos(startX + bx, INITIAL_Y - 1, startZ + bz),
                        Blocks.f_50493_.m_49966_(), false);
                }
            }

            // Два дубовых дерева
            placeOakTree(chunk, startX + 4,  INITIAL_Y, startZ + 4);
            // Trunks at offsets 4 and 11 with a leaf radius of at most 2 keep the leaves between
            // offsets 2 and 13, so neither tree is clipped.
            placeOakTree(chunk, startX + 11, INITIAL_Y, startZ + 11);
        }
    }

    /**
     * The trunk fills groundY+1 to groundY+5 directly above (wx, wz), and leaf rings occupy
     * groundY+3 to groundY+6.
     */
    private void placeOakTree(ChunkAccess chunk, int wx, int groundY, int wz) {
        // These four bounds are computed once and passed to every placeIfValid call.
        int minX = chunk.m_7697_().m_45604_();
        int minZ = chunk.m_7697_().m_45605_();
        int maxX = chunk.m_7697_().m_45608_();
        int maxZ = chunk.m_7697_().m_45609_();

        // Ствол: 5 блоков вверх
        for (int dy = 1; dy <= 5; dy++) {
            placeIfValid(chunk, wx, groundY + dy, wz,
                Blocks.f_49999_.m_49966_(), minX, minZ, maxX, maxZ);
        }

        // Крона: листва вокруг верхушки ствола
        BlockState leaves = Blocks.f_50050_.m_49966_()
            .m_61124_(LeavesBlock.f_54419_, true);

        // Worked count: leafY 3 and 4 use r=2, a 5×5 square minus 4 corners and the trunk cell,
        // giving 20 leaves each; leafY 5 uses r=1 minus the centre for 8; leafY 6 keeps the centre
        // for 9, capping the trunk.
        for (int leafY = 3; leafY <= 6; leafY++) {
            int r = (leafY >= 5) ? 1 : 2;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Пропускаем центр ствола и углы нижних слоёв
                    if (dx == 0 && dz == 0 && leafY < 6) continue;
                    // This skip only fires when r is 2, since with r=1 no offset reaches 2.
                    if (Math.abs(dx) == 2 && Math.abs(dz) == 2) continue;

                    BlockPos lp = new BlockPos(wx + dx, groundY + leafY, wz + dz);
                    // Cells whose current state fails the m_60795_ check keep their existing
                    // block.
                    if (chunk.m_8055_(lp).m_60795_()) {
                        placeIfValid(chunk, wx + dx, groundY + leafY, wz + dz,
                            leaves, minX, minZ, maxX, maxZ);
                    }
                }
            }
        }
    }

    private void placeIfValid(ChunkAccess chunk, int wx, int wy, int wz,
                               BlockState state, int minX, int minZ, int maxX, int maxZ) {
        // Only x and z are tested, inclusive on both ends, and a cell outside is skipped without
        // notice.
        if (wx >= minX && wx <= maxX && wz >= minZ && wz <= maxZ) {
            chunk.m_6978_(new BlockPos(wx, wy, wz), state, false);
        }
    }

    /**
     * These overrides are empty, so nothing is added beyond what m_214194_ writes.
     */
    @Override public void m_213679_(WorldGenRegion r, long s, RandomState rs,
        BiomeManager bm, StructureManager sm, ChunkAccess c, GenerationStep.Carving cs) {}

    @Override public void m_6929_(WorldGenRegion region) {}
    @Override public int m_6331_() { return 384; }
    @Override public int m_6337_() { return -63; }
    @Override public int m_142062_() { return -64; }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type,
                         LevelHeightAccessor level, RandomState randomState) {
        // floorDiv keeps negative coordinates in the right chunk: x=-1 gives -1, while x/16 would
        // give 0 and wrongly match chunk 0,0.
        int cx = Math.floorDiv(x, 16);
        int cz = Math.floorDiv(z, 16);
        // INITIAL_Y + 1 = 101 is one above the top layer; the heightmap type is ignored, so every
        // type gets the same answer.
        return (cx == TARGET_CHUNK_X && cz == TARGET_CHUNK_Z) ? INITIAL_Y + 1 : 0;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level,
                                 RandomState randomState) {
        // An empty array with base 0 gives a column with no block states for any position.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {}
}
