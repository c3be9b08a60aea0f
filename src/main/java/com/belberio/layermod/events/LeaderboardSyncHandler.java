/*
 * On each player login, reads the leaderboard from LayerSavedData for the level that m_129880_
 * returns for Level.f_46428_, and sends it to that player alone. The class has to be registered on
 * the Forge event bus for the handler to run.
 */
package com.belberio.layermod.events;

import com.belberio.layermod.data.LayerSavedData;
import com.belberio.layermod.network.LeaderboardPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Синхронизирует таблицу лидеров при входе игрока.
 */
public class LeaderboardSyncHandler {

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities get a packet, so a client-side login event sends nothing.
        if (event.getEntity() instanceof ServerPlayer player) {
            var server = player.m_20194_();
            var overworld = server.m_129880_(Level.f_46428_);
            var saved = LayerSavedData.getOrCreate(overworld);
            // CHANNEL is only assigned in LeaderboardPacket.init(), so that call must come first
            // or this throws NullPointerException.
            LeaderboardPacket.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new LeaderboardPacket(saved.getLeaderboard())
            );
        }
    }
}
