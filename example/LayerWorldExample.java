// The host's part, as Minecraft 1.20.1 and Forge 47 would play it, on the stand-ins in stubs/: starts LayerMod,
// creates the Layer World from the mod's world preset, lets a player live through some days, then presses L.
// Run: mvn -q compile exec:java [-Dexec.args=DAYS]

import com.belberio.layermod.LayerMod;
import com.belberio.layermod.client.LayerMenuScreen;
import com.belberio.layermod.config.LayerConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import org.lwjgl.glfw.GLFW;

public class LayerWorldExample {

    public static void main(String[] args) throws IOException {
        // Days to run: the first argument, or five; a non-number throws NumberFormatException.
        int days = args.length > 0 ? Integer.parseInt(args[0]) : 5;

        // Must run first: the generator codec reaches the registry only when LayerMod binds its
        // DeferredRegister to the mod bus, and generator() looks it up there.
        start();
        ChunkGenerator generator = generator();
        System.out.println("Overworld generator: " + generator.getClass().getSimpleName() + ", " + generator.m_62218_());
        MinecraftServer server = createWorld(generator);
        ServerLevel level = server.m_129783_();
        System.out.println("Spawn: " + level.spawn);
        // Layers Y=106 down to Y=99 before anyone joins; Y=99 is the one day 1 reports.
        for (int y = 106; y >= 99; y--) System.out.println("  chunk (0,0) Y=" + y + ": " + layer(level, y));

        ServerPlayer player = join(server, "Steve");
        for (int day = 1; day <= days; day++) {
            // Counted before the tick, so the sublist below holds only entities added on this day.
            int entities = level.entities.size();
            // Day 1 runs at the starting clock; each later day first adds
            // LayerConfig.layerSpeedTicks, so five days end 4 × layerSpeedTicks past the start.
            if (day > 1) level.dayTime += LayerConfig.layerSpeedTicks;
            tick(server);
            // Day 1 reads Y=99, day 5 reads Y=95.
            int y = 100 - day;
            System.out.println("Day " + day + " (day time " + level.dayTime + "): Y=" + y + " " + layer(level, y)
                + ", weather " + (level.thundering ? "thunder" : level.raining ? "rain" : "clear"));
            System.out.println("  titles: " + String.join(" / ", titles(player)));
            // Printed only for a chest block entity at (7,y,7) whose first slot is filled; null
            // slots are left out.
            if (level.m_7702_(new BlockPos(7, y, 7)) instanceof ChestBlockEntity chest && chest.items[0] != null) {
                System.out.println("  chest at (7," + y + ",7): " + Arrays.stream(chest.items).filter(Objects::nonNull).toList());
            }
            for (Entity entity : level.entities.subList(entities, level.entities.size())) {
                // Assumes each entity added during the tick is a Mob; any other kind throws
                // ClassCastException.
                Mob boss = (Mob) entity;
                System.out.println("  boss: " + boss.type.id() + " \"" + boss.customName.getString() + "\" at (" + boss.x + ","
                    + boss.y + "," + boss.z + "), persistent " + boss.persistent + ", health " + boss.health);
            }
        }

        // A second login of the same player after the days; the leaderboard cache is a static
        // field, read directly since client and server run in this one process.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("Leaderboard on the client: " + LayerMenuScreen.cachedLeaderboard);

        Screen screen = pressL();
        System.out.println("L pressed, screen open: " + screen.getClass().getSimpleName());
        System.out.println(String.join("\n", render(screen)));
        press(screen, "Рекорды");
        System.out.println("Records tab:");
        System.out.println(String.join("\n", render(screen)));
    }

    // FML constructs the @Mod class, then posts the key registration on the mod bus.
    public static void start() {
        new LayerMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());
    }

    // The overworld's generator of the world preset, decoded through the codec registered for its type.
    public static ChunkGenerator generator() throws IOException {
        // A missing resource gives null, and the InputStreamReader constructor then throws
        // NullPointerException.
        try (Reader reader = new InputStreamReader(LayerWorldExample.class.getResourceAsStream(
                "/data/layermod/worldgen/world_preset/layer_world.json"), StandardCharsets.UTF_8)) {
            // getAsJsonObject gives null for an absent member, so a missing step on this path
            // throws NullPointerException at the next call.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("dimensions")
                .getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
            // The type string picks the codec; an unregistered id makes lookup return null, and
            // decode then throws NullPointerException.
            Codec<? extends ChunkGenerator> codec =
                DeferredRegister.lookup(Registries.f_256783_, new ResourceLocation(json.get("type").getAsString()));
            return codec.decode(json);
        }
    }

    // Generates the chunks around the origin into a new server's overworld, then loads it.
    public static MinecraftServer createWorld(ChunkGenerator generator) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        // A 3×3 block of chunks, (-1,-1) to (1,1), around chunk (0,0), which layer() reads.
        for (int cx = -1; cx <= 1; cx++) {
            for (int cz = -1; cz <= 1; cz++) {
                ChunkAccess chunk = new ChunkAccess(new ChunkPos(cx, cz));
                // Only the chunk is passed and every other argument is null, so the generator must
                // not touch them; join waits for the first step's future before the next step
                // runs.
                generator.m_213974_(null, null, null, null, chunk).join();
                generator.m_214194_(null, null, null, chunk);
                generator.m_213609_(null, chunk, null);
                // Copied position for position with flag 2; a chest state also gives the level a
                // ChestBlockEntity there.
                chunk.blocks.forEach((pos, state) -> level.m_7731_(pos, state, 2));
            }
        }
        // Posted after every chunk is copied, so load listeners see the generated terrain.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        return server;
    }

    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, name);
        // Added to the player list before the login event, so login listeners walking that list
        // already find the player.
        server.m_6846_().m_11314_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void tick(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    // The titles and subtitles the player was sent since the last call.
    public static List<String> titles(ServerPlayer player) {
        List<String> titles = new ArrayList<>();
        // Keeps title and subtitle text in send order; other packets are skipped.
        for (Object packet : player.f_8906_.sent) {
            if (packet instanceof ClientboundSetTitleTextPacket p) titles.add(p.text().getString());
            if (packet instanceof ClientboundSetSubtitleTextPacket p) titles.add(p.text().getString());
        }
        // Cleared, so the next call sees only packets sent after this one.
        player.f_8906_.sent.clear();
        return titles;
    }

    // Blocks of one layer of chunk (0,0), counted by kind.
    public static Map<String, Integer> layer(ServerLevel level, int y) {
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = 0; x < 16; x++) {
            // All 256 columns of chunk (0,0) at this Y; unset positions count as air, and the
            // TreeMap sorts kinds by name.
            for (int z = 0; z < 16; z++) counts.merge(String.valueOf(level.m_8055_(new BlockPos(x, y, z))), 1, Integer::sum);
        }
        return counts;
    }

    public static Screen pressL() {
        // Counts a click only if KeyMapping.MAP holds a mapping for L; the client tick then lets
        // listeners consume it.
        KeyMapping.m_90835_(new InputConstants.Key(InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_L));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Null if the tick opened no screen.
        return Minecraft.m_91087_().f_91080_;
    }

    public static void press(Screen screen, String label) {
        // First Button whose message contains the label; if none, orElseThrow throws
        // NoSuchElementException.
        screen.children().stream().filter(w -> w instanceof Button && w.m_6035_().getString().contains(label))
            .map(Button.class::cast).findFirst().orElseThrow().m_5691_();
    }

    // The strings the screen draws, as the renderer recorded them.
    public static List<String> render(Screen screen) {
        // A fresh recorder per call, so only this frame's strings come back; fills are dropped.
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g.drawn.stream().filter(s -> s.startsWith("text")).toList();
    }
}
