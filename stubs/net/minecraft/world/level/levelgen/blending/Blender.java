// Stand-in for Minecraft 1.20.1's Blender, a type that ChunkGenerator's methods name.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
