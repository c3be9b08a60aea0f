package com.belberio.layermod.events;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;

/**
 * Управляет погодой при спуске на новый слой.
 *
 * Вероятности по слоям:
 *   Солнце  — 65% на верхних слоях (0–50), 45% на глубоких (51+)
 *   Дождь   — 27% на верхних слоях, 35% на глубоких
 *   Гроза   — 8% на верхних слоях, 20% на глубоких
 */
public class WeatherManager {

    public enum WeatherType {
        CLEAR, RAIN, THUNDER
    }

    /**
     * One shared unseeded Random, so weather and duration rolls differ from run to run.
     */
    private static final Random RANDOM = new Random();

    /**
     * Возвращает случайную погоду с весами, зависящими от слоя.
     */
    public static WeatherType rollWeather(int layerIndex) {
        // roll is 0–99, so each threshold is a percentage. For example, deep layers give 20
        // thunder, 55 − 20 = 35 rain and 45 clear.
        int roll = RANDOM.nextInt(100);
        // Layer 50 still uses the upper weights; the deep weights start at 51.
        if (layerIndex > 50) {
            // Глубокие слои: больше дождя и гроз
            if (roll < 20) return WeatherType.THUNDER;
            if (roll < 55) return WeatherType.RAIN;
            return WeatherType.CLEAR;
        } else {
            // Верхние слои: больше солнца
            if (roll < 8)  return WeatherType.THUNDER;
            // Upper layers give 8 thunder, 35 − 8 = 27 rain and 65 clear, matching the class
            // table.
            if (roll < 35) return WeatherType.RAIN;
            return WeatherType.CLEAR;
        }
    }

    /**
     * Применяет погоду к ServerLevel.
     * Длительность: 6000–11999 тиков (около 5–10 минут)
     */
    public static void apply(ServerLevel level, WeatherType type) {
        // nextInt(6000) yields 0–5999, so the duration runs from 6000 to 11999 ticks inclusive.
        int duration = 6000 + RANDOM.nextInt(6000);

        switch (type) {
            case CLEAR   -> level.m_8606_(duration, 0, false, false);
            case RAIN    -> level.m_8606_(0, duration, true, false);
            case THUNDER -> level.m_8606_(0, duration, true, true);
        }
    }

    public static String getWeatherName(WeatherType type) {
        return switch (type) {
            case CLEAR   -> "☀ Ясно";
            case RAIN    -> "🌧 Дождь";
            case THUNDER -> "⚡ Гроза";
        };
    }
}
