// Stand-in for Minecraft 1.20.1's GenerationStep, a type that ChunkGenerator's methods name.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving { AIR, LIQUID }
}
