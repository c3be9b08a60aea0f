// Stand-in for Minecraft 1.20.1's Registries: the registry keys the mod names.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class Registries {
    public static final ResourceKey<Codec<? extends ChunkGenerator>> f_256783_ =
            new ResourceKey<>(new ResourceLocation("worldgen/chunk_generator"));
}
