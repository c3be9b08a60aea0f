/*
 * Constructing the mod does all of its setup. It runs the config and leaderboard-packet init,
 * registers two handler objects on the Forge event bus, binds the layer generator codec to the mod
 * bus through a DeferredRegister, and on the client only adds key-mapping and client-tick
 * listeners. Until this constructor runs, none of the mod's listeners or codecs are registered.
 */
package com.belberio.layermod;

import com.belberio.layermod.client.KeyBindings;
import com.belberio.layermod.config.LayerConfig;
import com.belberio.layermod.events.LayerEventHandler;
import com.belberio.layermod.events.LeaderboardSyncHandler;
import com.belberio.layermod.network.LeaderboardPacket;
import com.belberio.layermod.world.LayerChunkGenerator;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

@Mod("layermod")
public class LayerMod {

    public LayerMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        LayerConfig.init();
        LeaderboardPacket.init();

        MinecraftForge.EVENT_BUS.register(new LayerEventHandler());
        MinecraftForge.EVENT_BUS.register(new LeaderboardSyncHandler());

        // Генератор пустого мира: "layermod:layer"
        DeferredRegister<Codec<? extends ChunkGenerator>> generators =
            DeferredRegister.create(Registries.f_256783_, "layermod");
        // Only recorded; nothing reaches the registry until the next line hands the register the
        // mod bus.
        generators.register("layer", () -> LayerChunkGenerator.CODEC);
        generators.register(modBus);

        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            modBus.addListener(KeyBindings::onRegisterKeyMappings);
            MinecraftForge.EVENT_BUS.addListener(KeyBindings::onClientTick);
        });
    }
}
