/*
 * Runs the layer game loop on Forge events: on Overworld load it sets spawn once, and at the END
 * phase of each server tick it turns world time into a day number using layerSpeedTicks. Each new
 * day adds one layer in chunk (0, 0), one block lower than the last, at y = 100 - index. A layer
 * is a reward chest on the configured nether or end day, otherwise a configured custom block, a
 * cursed block or a random registry block. Titles follow, a boss may spawn, and every online
 * player's best layer is recorded. All progress lives in LayerSavedData.
 */
package com.belberio.layermod.events;

import com.belberio.layermod.config.LayerConfig;
import com.belberio.layermod.data.LayerSavedData;
import com.belberio.layermod.world.BlockHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class LayerEventHandler {

    /**
     * Spawn goes at 101, one above this, and layer n is placed at 100 - n, so layer 1 is at 99.
     */
    private static final int INITIAL_Y = 100;
    private static final int TARGET_CHUNK_X = 0;
    private static final int TARGET_CHUNK_Z = 0;

    /**
     * Built once from the block registry and reused; invalidateBlockPool resets it so the next
     * call rebuilds it.
     */
    private static List<Block> blockPool = null;
    private static final Random RANDOM = new Random();

    // --- При загрузке мира — один раз ставим точку спавна на Y=101 ---
    @SubscribeEvent
    public void onLevelLoad(LevelEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Only the Overworld counts; the saved flag makes the spawn change happen once per world
        // rather than on every load.
        if (level.m_46472_() != Level.f_46428_) return;

        LayerSavedData data = LayerSavedData.getOrCreate(level);
        if (!data.isSpawnInitialized()) {
            // Column (8, 8) lies inside chunk (0, 0), where the layers are built.
            level.m_8733_(new BlockPos(8, INITIAL_Y + 1, 8), 0f);
            data.setSpawnInitialized(true);
            data.m_77762_();
        }
    }

    // --- Тик сервера ---
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Handling only END keeps this to one pass per tick.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129783_();
        LayerSavedData data = LayerSavedData.getOrCreate(overworld);

        // Integer division: with layerSpeedTicks 1200, time 3000 gives day 2, and on a new world
        // day 0 already beats -1, so layer 1 appears on the first tick.
        long currentDay = overworld.m_46468_() / LayerConfig.layerSpeedTicks;
        // Only one layer per new day number; if time jumps from day 2 to day 5, one layer is added
        // and 5 is stored as processed.
        if (currentDay <= data.getLastDayProcessed()) return;
        data.setLastDayProcessed(currentDay);

        addNewLayer(overworld, server, data);
        updateLeaderboard(server, data);
        data.m_77762_();
    }

    private void addNewLayer(ServerLevel level, MinecraftServer server, LayerSavedData data) {
        // The index counts placed layers, so layer 30 lands at y 70.
        int newLayerIndex = data.getCurrentLayer() + 1;
        int y = INITIAL_Y - newLayerIndex;
        ChunkPos targetChunk = new ChunkPos(TARGET_CHUNK_X, TARGET_CHUNK_Z);

        WeatherManager.WeatherType weather = WeatherManager.rollWeather(newLayerIndex);
        // Weather is rolled and applied first so every branch's subtitle can name it.
        WeatherManager.apply(level, weather);

        boolean isCursed = false;
        Block cursedBlock = null;

        // The nether day wins over a custom block for that day and, if both days are equal, over
        // the end day; only a chest is placed, not a full layer.
        if (newLayerIndex == LayerConfig.netherPortalDay) {
            placeSpecialLayerNether(level, y, targetChunk);
            broadcastSpecial(server, newLayerIndex, y, "⚡ ДЕНЬ " + newLayerIndex + " — НЕЗЕР! ⚡",
                    ChatFormatting.RED, weather);

        } else if (newLayerIndex == LayerConfig.endPortalDay) {
            placeSpecialLayerEnd(level, y, targetChunk);
            broadcastSpecial(server, newLayerIndex, y, "★ ДЕНЬ " + newLayerIndex + " — ЭНД! ★",
                    ChatFormatting.DARK_PURPLE, weather);

        } else {
            // Проверяем кастомный блок для этого дня
            String customBlock = LayerConfig.getCustomBlock(newLayerIndex);
            if (customBlock != null) {
                // Парсим "namespace:blockname" в Block через ResourceLocation
                ResourceLocation rl = ResourceLocation.m_135820_(customBlock);
                Block block = rl != null ? ForgeRegistries.BLOCKS.getValue(rl) : null;
                // A missing block or f_50016_ falls through to the cursed or random choice below.
                if (block != null && block != Blocks.f_50016_) {
                    placeFullLayer(level, y, targetChunk, block.m_49966_());
                    data.setCurrentLayer(newLayerIndex);
                    // Custom layers are never cursed and their title never announces a boss,
                    // though spawnBossIfNeeded still runs.
                    broadcastNormal(server, newLayerIndex, y, false, null, weather, false);
                    spawnBossIfNeeded(level, newLayerIndex);
                    // The early return skips the shared tail, which is why the layer index and
                    // boss are handled just above.
                    return; // слой из кастомного блока готов
                }
            }

            if (CursedLayerManager.shouldBeCursedLayer(newLayerIndex)) {
                isCursed = true;
                cursedBlock = CursedLayerManager.pickCursedBlock(newLayerIndex);
                // This warning title goes out before the layer is placed; the broadcastNormal call
                // below then sends its own title.
                warnCursed(server, cursedBlock);
                placeFullLayer(level, y, targetChunk, cursedBlock.m_49966_());
            } else {
                placeRandomLayer(level, y, targetChunk, newLayerIndex);
            }
            // hasBoss only changes the title text when the layer is not cursed.
            broadcastNormal(server, newLayerIndex, y, isCursed, cursedBlock, weather,
                    BossManager.shouldSpawnBoss(newLayerIndex));
        }

        // Stored only after placing, so the next day's index builds on this one.
        data.setCurrentLayer(newLayerIndex);
        spawnBossIfNeeded(level, newLayerIndex);
    }

    private void spawnBossIfNeeded(ServerLevel level, int layerIndex) {
        if (BossManager.shouldSpawnBoss(layerIndex)) {
            BossManager.spawnBoss(level, layerIndex);
        }
    }

    private void updateLeaderboard(MinecraftServer server, LayerSavedData data) {
        // Only players online right now are credited; merge in updatePlayerDay keeps each one's
        // best layer.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            data.updatePlayerDay(player.m_7755_().getString(), data.getCurrentLayer());
        }
    }

    private void placeRandomLayer(ServerLevel level, int y, ChunkPos chunk, int dayIndex) {
        List<Block> pool = getBlockPool(dayIndex);
        // One block fills the whole layer; the pool must not be empty, as nextInt(0) throws
        // IllegalArgumentException.
        Block chosen = pool.get(RANDOM.nextInt(pool.size()));
        BlockState state = chosen.m_49966_();
        // Gravity blocks go through BlockHelper.placeWithSupport; others are set directly with
        // flag 3.
        boolean gravity = BlockHelper.isGravityBlock(chosen);

        int minX = chunk.m_45604_();
        int minZ = chunk.m_45605_();
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                BlockPos pos = new BlockPos(minX + x, y, minZ + z);
                if (gravity) BlockHelper.placeWithSupport(level, pos, state);
                else level.m_7731_(pos, state, 3);
            }
    }

    private void placeFullLayer(ServerLevel level, int y, ChunkPos chunk, BlockState state) {
        // Same 16 by 16 fill as placeRandomLayer, but with a state chosen by the caller.
        boolean gravity = BlockHelper.isGravityBlock(state.m_60734_());
        int minX = chunk.m_45604_();
        int minZ = chunk.m_45605_();
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                BlockPos pos = new BlockPos(minX + x, y, minZ + z);
                if (gravity) BlockHelper.placeWithSupport(level, pos, state);
                else level.m_7731_(pos, state, 3);
            }
    }

    private void placeSpecialLayerNether(ServerLevel level, int y, ChunkPos chunk) {
        // The chest goes at offset (7, 7) of the chunk at layer height, and nothing else is placed
        // on this layer.
        BlockPos chestPos = new BlockPos(chunk.m_45604_() + 7, y, chunk.m_45605_() + 7);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        BlockEntity be = level.m_7702_(chestPos);
        // If no chest block entity is found there, the chest stays empty and no error is raised.
        if (be instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Blocks.f_50080_, 20));
            chest.m_6836_(1, new ItemStack(Items.f_42409_));
            chest.m_6836_(2, new ItemStack(Items.f_41832_, 8));
            chest.m_6836_(3, new ItemStack(Items.f_42416_, 4));
        }
    }

    private void placeSpecialLayerEnd(ServerLevel level, int y, ChunkPos chunk) {
        BlockPos chestPos = new BlockPos(chunk.m_45604_() + 7, y, chunk.m_45605_() + 7);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        BlockEntity be = level.m_7702_(chestPos);
        if (be instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Blocks.f_50258_, 12));
            chest.m_6836_(1, new ItemStack(Items.f_42545_, 12));
            chest.m_6836_(2, new ItemStack(Items.f_42585_, 6));
            chest.m_6836_(3, new ItemStack(Items.f_42584_, 6));
        }
    }

    private void warnCursed(MinecraftServer server, Block cursedBlock) {
        String warning = CursedLayerManager.getCursedWarning(cursedBlock);
        Component msg = Component.m_237113_(warning)
                .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Timing is sent before the text so this title uses 5, 50 and 10 ticks; no subtitle is
            // sent.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 50, 10));
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(msg));
        }
    }

    private void broadcastSpecial(MinecraftServer server, int layerIndex, int y,
                                  String titleText, ChatFormatting color, WeatherManager.WeatherType weather) {
        Component title = Component.m_237113_(titleText).m_130944_(color, ChatFormatting.BOLD);
        Component subtitle = Component.m_237113_("День " + layerIndex + " | Y: " + y + " | " + WeatherManager.getWeatherName(weather))
                .m_130940_(ChatFormatting.YELLOW);
        // Special titles stay 80 ticks against 70 for normal ones.
        sendTitle(server, title, subtitle, 10, 80, 20);
    }

    private void broadcastNormal(MinecraftServer server, int layerIndex, int y,
                                 boolean cursed, Block cursedBlock, WeatherManager.WeatherType weather, boolean hasBoss) {
        String titleText;
        if (cursed) titleText = "☠ ПРОКЛЯТЫЙ СЛОЙ!";
        else if (hasBoss) titleText = "БОСС ПОЯВИЛСЯ!";
        else titleText = "НОВЫЙ СЛОЙ!";
        // Red marks a cursed or boss layer, aqua a plain one.
        ChatFormatting titleColor = (cursed || hasBoss) ? ChatFormatting.DARK_RED : ChatFormatting.AQUA;
        Component title = Component.m_237113_(titleText).m_130944_(titleColor, ChatFormatting.BOLD);
        Component subtitle = Component.m_237113_("День " + layerIndex + " | Y: " + y + " | " + WeatherManager.getWeatherName(weather))
                .m_130940_(ChatFormatting.YELLOW);
        sendTitle(server, title, subtitle, 10, 70, 20);
    }

    private void sendTitle(MinecraftServer server, Component title, Component subtitle,
                           int fadeIn, int stay, int fadeOut) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // For each player the timing packet precedes title and subtitle so it applies to them.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(fadeIn, stay, fadeOut));
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
        }
    }

    private List<Block> getBlockPool(int dayIndex) {
        if (blockPool == null) {
            // Always-excluded and cursed blocks are removed once, when the cache is built.
            blockPool = ForgeRegistries.BLOCKS.getValues().stream()
                    .filter(b -> !BlockHelper.isAlwaysExcluded(b))
                    .filter(b -> !CursedLayerManager.isCursed(b))
                    .collect(Collectors.toCollection(ArrayList::new));
        }
        // Portal-related blocks are kept only from their configured day on: with netherPortalDay
        // 30, day 29 leaves them out and day 30 includes them.
        return blockPool.stream()
                .filter(b -> !BlockHelper.isNetherPortalRelated(b) || dayIndex >= LayerConfig.netherPortalDay)
                .filter(b -> !BlockHelper.isEndPortalRelated(b) || dayIndex >= LayerConfig.endPortalDay)
                .collect(Collectors.toList());
    }

    public static void invalidateBlockPool() {
        // Clearing the cache makes the next getBlockPool call rebuild it from the current
        // registry.
        blockPool = null;
    }
}
