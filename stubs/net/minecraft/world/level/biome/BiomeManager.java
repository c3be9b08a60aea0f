// Stand-in for Minecraft 1.20.1's BiomeManager, a type that ChunkGenerator's methods name.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
