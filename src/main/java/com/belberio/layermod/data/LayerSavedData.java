/*
 * Keeps per-world progress for the layer system: the index of the last placed layer, the last
 * processed day, whether spawn was set, and each player's best layer. getOrCreate ties one
 * instance to the level's saved-data storage under NAME. load rebuilds it from a tag and m_7176_
 * writes the same keys back. The plain setters don't flag the object as changed; callers call
 * m_77762_ afterwards, while updatePlayerDay does that itself.
 */
package com.belberio.layermod.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class LayerSavedData extends SavedData {

    public static final String NAME = "layer_data";

    private int currentLayer = 0;
    /**
     * Starts at -1 so that day 0 of a new world counts as not yet processed.
     */
    private long lastDayProcessed = -1;
    private boolean spawnInitialized = false;

    // Таблица лидеров: имя игрока -> максимальный достигнутый день
    private final Map<String, Integer> playerMaxDays = new LinkedHashMap<>();

    public static LayerSavedData getOrCreate(ServerLevel level) {
        return level.m_8895_().m_164861_(
                LayerSavedData::load,
                LayerSavedData::new,
                NAME
        );
    }

    public static LayerSavedData load(CompoundTag tag) {
        LayerSavedData data = new LayerSavedData();
        data.currentLayer = tag.m_128451_("currentLayer");
        data.lastDayProcessed = tag.m_128454_("lastDayProcessed");
        data.spawnInitialized = tag.m_128471_("spawnInitialized");

        // The leaderboard key is optional, so a tag without it loads with an empty table.
        if (tag.m_128441_("leaderboard")) {
            CompoundTag lb = tag.m_128469_("leaderboard");
            for (String key : lb.m_128431_()) {
                data.playerMaxDays.put(key, lb.m_128451_(key));
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("currentLayer", currentLayer);
        tag.m_128356_("lastDayProcessed", lastDayProcessed);
        tag.m_128379_("spawnInitialized", spawnInitialized);

        CompoundTag lb = new CompoundTag();
        // Each player name becomes an int entry in the sub-tag, the same layout load reads back.
        playerMaxDays.forEach(lb::m_128405_);
        tag.m_128365_("leaderboard", lb);

        return tag;
    }

    // Обновляем прогресс игрока — сохраняем только максимум
    public void updatePlayerDay(String playerName, int day) {
        // Keeps the larger value: stored 12 plus update 10 stays 12, update 15 gives 15; an
        // unknown name is inserted as given.
        playerMaxDays.merge(playerName, day, Math::max);
        m_77762_();
    }

    // Возвращает отсортированный список лидеров (по убыванию дня)
    public List<Map.Entry<String, Integer>> getLeaderboard() {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(playerMaxDays.entrySet());
        // b minus a sorts high days first, e.g. {A=5, B=9} becomes B, A; the returned list is new,
        // the map itself is not reordered.
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    public int getCurrentLayer() {
        return currentLayer;
    }

    public void setCurrentLayer(int v) {
        currentLayer = v;
    }

    public long getLastDayProcessed() {
        return lastDayProcessed;
    }

    public void setLastDayProcessed(long v) {
        lastDayProcessed = v;
    }

    public boolean isSpawnInitialized() {
        return spawnInitialized;
    }

    public void setSpawnInitialized(boolean v) {
        spawnInitialized = v;
    }
}
