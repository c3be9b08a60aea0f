// Stand-in for Minecraft 1.20.1's StructureManager, a type that ChunkGenerator's methods name.
package net.minecraft.world.level;

public class StructureManager {
}
