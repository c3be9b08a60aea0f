/*
 * Holds the mod's tunable settings as public static fields and mirrors them to a pretty-printed
 * JSON file in the config directory using Gson. init has to run first because it sets configPath,
 * which load and save both use. load then either writes the current defaults when no file exists,
 * or copies the parsed values over the statics. setCustomBlock edits the day-to-block map and
 * rewrites the whole file straight away.
 */
package com.belberio.layermod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class LayerConfig {

    public static int netherPortalDay = 30;
    public static int endPortalDay = 75;

    // Скорость слоев (в тиках): 24000 = один игровой день (по умолчанию)
    // 1200 = 1 минута за слой, 600 = 30 сек за слой, 100 = ~5 сек
    public static int layerSpeedTicks = 24000;

    // Кастомные блоки для конкретных дней — формат: день -> "namespace:block"
    public static Map<Integer, String> customDayBlocks = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Path configPath;

    public static void init() {
        // Until this runs configPath is null, and both load and save depend on it.
        configPath = FMLPaths.CONFIGDIR.get().resolve("layermod.json");
        load();
    }

    public static void load() {
        if (!Files.exists(configPath)) {
            // On first run the defaults above are written out so there is an editable file, and
            // nothing is read.
            save();
            return;
        }
        try (Reader reader = new FileReader(configPath.toFile())) {
            // Gson gives null for an empty file, hence the check below; keys missing from the JSON
            // keep ConfigData's own initial values (30, 75, 24000, empty map).
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data != null) {
                netherPortalDay = data.netherPortalDay;
                endPortalDay = data.endPortalDay;
                layerSpeedTicks = data.layerSpeedTicks;
                // A null map in the file is ignored so the current map stays and getCustomBlock
                // can always call get on it.
                if (data.customDayBlocks != null) {
                    customDayBlocks = data.customDayBlocks;
                }
            }
        } catch (Exception e) {
            // Не перезаписываем файл, чтобы не стереть настройки игрока
            System.err.println("[LayerMod] Не удалось прочитать " + configPath + ": " + e);
        }
    }

    public static void save() {
        // Rewrites the whole file from the current statics; any write error is dropped, so the
        // in-memory settings can differ from the file afterwards.
        try (Writer writer = new FileWriter(configPath.toFile())) {
            ConfigData data = new ConfigData();
            data.netherPortalDay = netherPortalDay;
            data.endPortalDay = endPortalDay;
            data.layerSpeedTicks = layerSpeedTicks;
            data.customDayBlocks = customDayBlocks;
            GSON.toJson(data, writer);
        } catch (Exception ignored) {
        }
    }

    public static void setCustomBlock(int day, String blockId) {
        // A null or empty id removes that day's entry, e.g. setCustomBlock(12, "") clears day 12;
        // either way the file is saved.
        if (blockId == null || blockId.isEmpty()) {
            customDayBlocks.remove(day);
        } else {
            customDayBlocks.put(day, blockId);
        }
        save();
    }

    public static String getCustomBlock(int day) {
        return customDayBlocks.get(day);
    }

    /**
     * Shape of the JSON file; the field names are the JSON keys.
     */
    private static class ConfigData {
        int netherPortalDay = 30;
        int endPortalDay = 75;
        int layerSpeedTicks = 24000;
        Map<Integer, String> customDayBlocks = new HashMap<>();
    }
}
