/*
 * Decides which layer indices get a boss and spawns it five blocks above that layer at block
 * column (8, 8). shouldSpawnBoss and spawnBoss use the same three indices, so a rejected index
 * spawns nothing. Each spawner creates an entity from a fixed EntityType, positions and names it,
 * applies the same two calls and adds it to the level. The one for index 100 also sets attribute
 * f_22276_'s base value and m_21153_ to 500 before adding it.
 */
package com.belberio.layermod.events;

import com.belberio.layermod.world.LayerChunkGenerator;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BossManager {

    private static final int CENTER_X = 8;
    private static final int CENTER_Z = 8;

    public static boolean shouldSpawnBoss(int layerIndex) {
        return layerIndex == 30 || layerIndex == 75 || layerIndex == 100;
    }

    public static void spawnBoss(ServerLevel level, int layerIndex) {
        // Layers sit at INITIAL_Y minus their index, so for index 75 the boss starts at INITIAL_Y
        // - 70, five blocks above layer 75.
        int y = LayerChunkGenerator.INITIAL_Y - layerIndex + 5;
        BlockPos pos = new BlockPos(CENTER_X, y, CENTER_Z);

        // Any other index matches no case and nothing is spawned.
        switch (layerIndex) {
            case 30 -> spawnElder(level, pos);
            case 75 -> spawnWither(level, pos);
            case 100 -> spawnRavager(level, pos);
        }
    }

    private static void spawnElder(ServerLevel level, BlockPos pos) {
        var boss = EntityType.f_20563_.m_20615_(level);
        // When m_20615_ yields null the boss is skipped without any error or message.
        if (boss == null) return;
        boss.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        boss.m_6593_(Component.m_237113_("§4§lСТРАЖ ГЛУБИН"));
        boss.m_20340_(true);
        boss.m_21530_();
        level.m_7967_(boss);
    }

    private static void spawnWither(ServerLevel level, BlockPos pos) {
        var boss = EntityType.f_20496_.m_20615_(level);
        if (boss == null) return;
        boss.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        boss.m_6593_(Component.m_237113_("§5§lИСТИРАТЕЛЬ СЛОЁВ"));
        boss.m_20340_(true);
        boss.m_21530_();
        level.m_7967_(boss);
    }

    private static void spawnRavager(ServerLevel level, BlockPos pos) {
        var boss = EntityType.f_20518_.m_20615_(level);
        if (boss == null) return;
        boss.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        boss.m_6593_(Component.m_237113_("§c§lРАЗРУШИТЕЛЬ"));
        boss.m_20340_(true);
        boss.m_21530_();
        boss.m_21051_(Attributes.f_22276_).m_22100_(500.0);
        boss.m_21153_(500.0f);
        level.m_7967_(boss);
    }
}
