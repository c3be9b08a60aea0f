// Stand-in for Minecraft 1.20.1's ResourceKey: the key of a registry or of a value in one.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
