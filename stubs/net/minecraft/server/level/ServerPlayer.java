// Stand-in for Minecraft 1.20.1's ServerPlayer: a named player on a server, with its connection.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {

    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private final MinecraftServer server;
    private final String name;

    /**
     * Built from a bare name, unlike Minecraft's player, which takes a level and a game profile.
     */
    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public MinecraftServer m_20194_() { return server; }

    public Component m_7755_() { return Component.m_237113_(name); }
}
