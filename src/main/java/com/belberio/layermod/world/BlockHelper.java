package com.belberio.layermod.world;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Утилиты для работы с блоками.
 */
public class BlockHelper {

    // ---- Гравитационные блоки ----
    private static final Set<Block> GRAVITY_BLOCKS = Set.of(
        Blocks.f_49992_,
        Blocks.f_49993_,
        Blocks.f_49994_,
        Blocks.f_50322_,
        Blocks.f_50323_,
        Blocks.f_50324_,
        Blocks.f_271439_,
        Blocks.f_276445_,
        Blocks.f_152499_,
        Blocks.f_152588_
    );

    // ---- Блоки порталов ----
    private static final Set<Block> PORTAL_BLOCKS = Set.of(
        Blocks.f_50142_,
        Blocks.f_50257_,
        Blocks.f_50258_,
        Blocks.f_50080_
    );

    // ---- Блоки набора портала в Незер ----
    private static final Set<Block> NETHER_PORTAL_RELATED = Set.of(
        Blocks.f_50142_,
        Blocks.f_50080_,
        Blocks.f_50723_
    );

    // ---- Блоки портала в Конец ----
    private static final Set<Block> END_PORTAL_RELATED = Set.of(
        Blocks.f_50257_,
        Blocks.f_50258_,
        Blocks.f_50259_
    );

    // ---- Блоки, которые исключаются всегда ----
    private static final Set<Block> ALWAYS_EXCLUDED = Set.of(
        Blocks.f_49990_,
        Blocks.f_49991_,
        Blocks.f_50083_,
        Blocks.f_50084_,
        Blocks.f_50142_,
        Blocks.f_50257_,
        Blocks.f_50110_,
        Blocks.f_50040_,
        Blocks.f_50626_,
        Blocks.f_50627_,
        Blocks.f_50375_
    );

    /**
     * Проверяет, является ли блок гравитационным (упадёт вниз).
     */
    public static boolean isGravityBlock(Block block) {
        // The set is checked first. Any FallingBlock subclass also counts, even when it is not
        // listed.
        return GRAVITY_BLOCKS.contains(block)
            || block instanceof FallingBlock;
    }

    /**
     * Проверяет, является ли блок частью портала в Незер.
     */
    public static boolean isNetherPortalRelated(Block block) {
        return NETHER_PORTAL_RELATED.contains(block);
    }

    /**
     * Проверяет, является ли блок частью портала в Конец.
     */
    public static boolean isEndPortalRelated(Block block) {
        return END_PORTAL_RELATED.contains(block);
    }

    /**
     * Проверяет, нужно ли всегда исключать блок (в том числе воздух).
     */
    public static boolean isAlwaysExcluded(Block block) {
        // Besides the set, a block is excluded when its default state passes m_60795_. Other
        // states of the block are not checked.
        return ALWAYS_EXCLUDED.contains(block)
            || block.m_49966_().m_60795_();
    }

    /**
     * Ставит блок с поддержкой: если под ним воздух или заменяемый блок —
     * ставит под ним опорный блок.
     */
    public static void placeWithSupport(ServerLevel level, BlockPos pos, BlockState state) {
        BlockPos below = pos.m_7495_();
        BlockState stateBelow = level.m_8055_(below);

        // When neither check passes, the block below is left untouched.
        if (stateBelow.m_60795_() || stateBelow.m_278721_()) {
            // The support block is set before pos, so the block at pos already has something under
            // it when it is placed.
            level.m_7731_(below, Blocks.f_50069_.m_49966_(), 3);
        }
        level.m_7731_(pos, state, 3);
    }
}
