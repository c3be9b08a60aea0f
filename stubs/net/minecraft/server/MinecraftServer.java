// Stand-in for Minecraft 1.20.1's MinecraftServer: its overworld and its players.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {

    private final ServerLevel overworld = new ServerLevel(Level.f_46428_);
    private final PlayerList playerList = new PlayerList();

    public ServerLevel m_129783_() { return overworld; }

    /**
     * Only the overworld exists here; Minecraft also returns the Nether and End.
     */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return dimension == Level.f_46428_ ? overworld : null;
    }

    public PlayerList m_6846_() { return playerList; }
}
