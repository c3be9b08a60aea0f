// Stand-in for Minecraft 1.20.1's Heightmap, a type that ChunkGenerator's methods name.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE, OCEAN_FLOOR }
}
