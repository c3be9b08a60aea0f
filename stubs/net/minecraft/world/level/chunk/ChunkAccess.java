// Stand-in for Minecraft 1.20.1's ChunkAccess: a chunk being generated, holding its blocks (unset ones are air).
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess {

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ChunkPos pos;

    public ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos m_7697_() { return pos; }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        return blocks.put(pos, state);
    }
}
