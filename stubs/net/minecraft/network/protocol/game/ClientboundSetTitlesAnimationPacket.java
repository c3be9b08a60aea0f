// Stand-in for Minecraft 1.20.1's ClientboundSetTitlesAnimationPacket, as a plain value.
package net.minecraft.network.protocol.game;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
}
