/*
 * Carries a list of name/day pairs from server to client over its own SimpleChannel, and on
 * arrival stores the list in LayerMenuScreen.cachedLeaderboard for the menu screen. init() must
 * run before any send, because it creates CHANNEL and registers this class under message id 0.
 * encode and decode must stay mirror images, field for field, or the client misreads every entry
 * after the first mismatch.
 */
package com.belberio.layermod.network;

import com.belberio.layermod.client.LayerMenuScreen;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Пакет с таблицей лидеров.
 * Сервер → клиент.
 */
public class LeaderboardPacket {

    /**
     * Both acceptance checks compare against this string with equals, so a side that reports a
     * different value fails the channel version check.
     */
    private static final String VERSION = "1";
    public static SimpleChannel CHANNEL;

    // --- Регистрация ---

    public static void init() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("layermod", "leaderboard"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
        );
        CHANNEL.registerMessage(0,
            LeaderboardPacket.class,
            LeaderboardPacket::encode,
            LeaderboardPacket::decode,
            LeaderboardPacket::handle
        );
    }

    // --- Данные ---

    // Список пар [имя, день]
    private final List<Map.Entry<String, Integer>> entries;

    public LeaderboardPacket(List<Map.Entry<String, Integer>> entries) {
        // Keeps the caller's list itself, without copying, and the client handler later hands this
        // same list object to the screen.
        this.entries = entries;
    }

    // --- Сериализация ---

    public static void encode(LeaderboardPacket pkt, FriendlyByteBuf buf) {
        // Wire layout is an int count, then a string followed by an int for each entry; decode
        // reads back in exactly this order.
        buf.writeInt(pkt.entries.size());
        for (var e : pkt.entries) {
            buf.m_130070_(e.getKey());
            buf.writeInt(e.getValue());
        }
    }

    public static LeaderboardPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<Map.Entry<String, Integer>> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String name = buf.m_130277_();
            int day = buf.readInt();
            list.add(new AbstractMap.SimpleEntry<>(name, day));
        }
        return new LeaderboardPacket(list);
    }

    // --- Обработка на клиенте ---

    public static void handle(LeaderboardPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The assignment is queued with enqueueWork rather than done directly, and DistExecutor
        // runs it only on the client, so a server never loads the screen class.
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                LayerMenuScreen.cachedLeaderboard = pkt.entries
            )
        );
        // Marks the packet handled right away; the queued assignment still runs later.
        ctx.get().setPacketHandled(true);
    }
}
