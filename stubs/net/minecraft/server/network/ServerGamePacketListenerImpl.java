// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: keeps the packets sent to the player, for the host to show.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {

    public final List<Object> sent = new ArrayList<>();

    public void m_9829_(Object packet) {
        sent.add(packet);
    }
}
