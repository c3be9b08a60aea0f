// Stand-in for Minecraft 1.20.1's WorldGenRegion, a type that ChunkGenerator's methods name.
package net.minecraft.server.level;

public class WorldGenRegion {
}
