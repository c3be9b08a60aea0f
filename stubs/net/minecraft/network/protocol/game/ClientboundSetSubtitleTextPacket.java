// Stand-in for Minecraft 1.20.1's ClientboundSetSubtitleTextPacket, as a plain value.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSetSubtitleTextPacket(Component text) {
}
