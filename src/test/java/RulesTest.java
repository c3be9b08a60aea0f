/*
 * Checks single rules directly on CursedLayerManager, BlockHelper and LayerSavedData without
 * running days: which cursed blocks each day allows, when a gravity block gets support beneath it,
 * and how saved data keeps each player's best day and comes back after a save and reload.
 */
import com.belberio.layermod.data.LayerSavedData;
import com.belberio.layermod.events.CursedLayerManager;
import com.belberio.layermod.world.BlockHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The rules the jobs rest on, where a fault would slip past LayerModTest's random days. */
class RulesTest {

    @Test
    void cursedBlocksBelowDayTwentyAreOnlyTheMilderOnes() {
        Set<Block> mild = Set.of(Blocks.f_50450_, Blocks.f_50135_, Blocks.f_50136_, Blocks.f_220855_);
        Set<Block> fromDayTwenty = new HashSet<>();
        // Each of the 300 draws for day 19 must be one of the four milder blocks, while the day-20
        // draws together must yield more than four distinct blocks.
        for (int i = 0; i < 300; i++) {
            assertTrue(mild.contains(CursedLayerManager.pickCursedBlock(19)));
            fromDayTwenty.add(CursedLayerManager.pickCursedBlock(20));
        }
        assertTrue(fromDayTwenty.size() > mild.size());
    }

    @Test
    void gravitySupportGoesOnlyOverAirOrLiquid() {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        level.m_7731_(new BlockPos(0, 9, 0), Blocks.f_49990_.m_49966_(), 3);
        level.m_7731_(new BlockPos(1, 9, 0), Blocks.f_50493_.m_49966_(), 3);
        // Support replaces the f_49990_ under the first block but not the f_50493_ under the
        // second.
        BlockHelper.placeWithSupport(level, new BlockPos(0, 10, 0), Blocks.f_49992_.m_49966_());
        BlockHelper.placeWithSupport(level, new BlockPos(1, 10, 0), Blocks.f_49992_.m_49966_());
        assertEquals(Blocks.f_50069_, level.m_8055_(new BlockPos(0, 9, 0)).m_60734_());
        assertEquals(Blocks.f_50493_, level.m_8055_(new BlockPos(1, 9, 0)).m_60734_());
    }

    @Test
    void savedDataKeepsEachPlayersBestDayAndReadsBack() {
        LayerSavedData data = LayerSavedData.getOrCreate(new ServerLevel(Level.f_46428_));
        // A lower day 3 doesn't replace Alex's 7, because only the best day is kept.
        data.updatePlayerDay("Alex", 7);
        data.updatePlayerDay("Alex", 3);
        data.updatePlayerDay("Steve", 9);
        data.setCurrentLayer(9);
        data.setLastDayProcessed(8);
        data.setSpawnInitialized(true);
        ServerLevel reloaded = new ServerLevel(Level.f_46428_);
        // Saving into a fresh level's storage under NAME and loading from there gives back the
        // board, sorted best first, together with the layer, the last processed day and the spawn
        // flag.
        reloaded.m_8895_().files.put(LayerSavedData.NAME, data.m_7176_(new CompoundTag()));
        LayerSavedData back = LayerSavedData.getOrCreate(reloaded);
        assertEquals(List.of(Map.entry("Steve", 9), Map.entry("Alex", 7)), back.getLeaderboard());
        assertEquals(9, back.getCurrentLayer());
        assertEquals(8, back.getLastDayProcessed());
        assertTrue(back.isSpawnInitialized());
    }
}
