// Stand-in for Minecraft 1.20.1's ServerLevel: blocks, block entities and entities in memory (unset positions are air),
// the spawn, the day time (the host advances it), the weather and the saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public BlockPos spawn;
    public long dayTime;
    public boolean raining, thundering;

    public ServerLevel(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long m_46468_() { return dayTime; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public void m_8733_(BlockPos pos, float angle) {
        // The angle is dropped; Minecraft stores it with the spawn.
        spawn = pos;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        // The times are ignored; Minecraft counts them down to switch the weather.
        this.raining = raining;
        this.thundering = thundering;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        // Only chests get a block entity; Minecraft asks each block.
        if (state.m_60734_() == Blocks.f_50087_) blockEntities.put(pos, new ChestBlockEntity());
        else blockEntities.remove(pos);
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }
}
