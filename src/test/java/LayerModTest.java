/*
 * Runs the layer mod through LayerWorldExample, which plays the game host. start() registers the
 * mod once against a temporary game folder, and each test then builds a world, ticks it, or opens
 * the menu with the L key. A day is advanced by one tick followed by raising the overworld's day
 * time by LayerConfig.layerSpeedTicks. The assertions read blocks, entities, titles, saved data,
 * the config file and the text the screen draws. LayerConfig and LayerMenuScreen.cachedLeaderboard
 * are static and shared by every test, so defaults() restores the numeric settings and tests that
 * set custom blocks or rely on an empty board reset them themselves.
 */
import com.belberio.layermod.client.LayerMenuScreen;
import com.belberio.layermod.config.LayerConfig;
import com.belberio.layermod.data.LayerSavedData;
import com.belberio.layermod.events.CursedLayerManager;
import com.belberio.layermod.world.BlockHelper;
import com.belberio.layermod.world.LayerChunkGenerator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** One test a job of the mod, through the host's part that the example plays. */
class LayerModTest {

    /**
     * One folder for the whole class, because the mod is started only once.
     */
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        // Must come before start(): the first test expects config/layermod.json under this folder
        // once start() has run.
        FMLPaths.gameDir = gameDir;
        LayerWorldExample.start();
    }

    /**
     * Tests change these static settings, so each test starts from a day-30 Nether, a day-75 End
     * and a 24000-tick layer; custom day blocks are not reset here, which is why the tests that
     * set them clear them at their end.
     */
    @BeforeEach
    void defaults() {
        LayerConfig.netherPortalDay = 30;
        LayerConfig.endPortalDay = 75;
        LayerConfig.layerSpeedTicks = 24000;
    }

    /**
     * A fresh server from the example's generator, so its overworld already holds the preset
     * island.
     */
    static MinecraftServer world() throws IOException {
        return LayerWorldExample.createWorld(LayerWorldExample.generator());
    }

    /**
     * Each pass ticks at the current day time and only then moves it on by one layer period, so
     * the tick handles the current day and the next pass lands on the following one; with the
     * 24000 default, day d is ticked at day time (d - 1) * 24000.
     */
    static void days(MinecraftServer server, int count) {
        for (int i = 0; i < count; i++) {
            LayerWorldExample.tick(server);
            server.m_129783_().dayTime += LayerConfig.layerSpeedTicks;
        }
    }

    /**
     * Reads the block type at x, y, z from the block state the level holds there.
     */
    static Block blockAt(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    /**
     * Skips buttons and other widgets and counts only EditBoxes, in the order of the screen's
     * children.
     */
    static EditBox box(Screen screen, int index) {
        return (EditBox) screen.children().stream().filter(EditBox.class::isInstance).toList().get(index);
    }

    /**
     * Everything the screen draws, one line per text or fill, so tests can search it with
     * contains; buttons show as their label in square brackets.
     */
    static String shown(Screen screen) {
        return String.join("\n", LayerWorldExample.render(screen));
    }

    @Test
    void startRegistersTheGeneratorWritesTheConfigAndHearsTicks() {
        assertSame(LayerChunkGenerator.CODEC, DeferredRegister.lookup(Registries.f_256783_, new ResourceLocation("layermod:layer")));
        assertTrue(Files.exists(gameDir.resolve("config/layermod.json")));
        // This server never went through createWorld, yet one tick gives it layer 1, so start()
        // alone is enough to subscribe the tick handling.
        MinecraftServer server = new MinecraftServer();
        LayerWorldExample.tick(server);
        assertEquals(1, LayerSavedData.getOrCreate(server.m_129783_()).getCurrentLayer());
    }

    @Test
    void presetBuildsTheIslandInChunkZeroOnly() throws IOException {
        ChunkGenerator generator = LayerWorldExample.generator();
        assertInstanceOf(LayerChunkGenerator.class, generator);
        assertEquals("minecraft:plains", generator.m_62218_().biome());
        ServerLevel level = LayerWorldExample.createWorld(generator).m_129783_();
        // 256 is every column of chunk zero, 16 by 16: grass at Y 100 over dirt at Y 99.
        assertEquals(Map.of("minecraft:grass_block", 256), LayerWorldExample.layer(level, 100));
        assertEquals(Map.of("minecraft:dirt", 256), LayerWorldExample.layer(level, 99));
        for (int y = 101; y <= 105; y++) {
            assertEquals(Blocks.f_49999_, blockAt(level, 4, y, 4));
            assertEquals(Blocks.f_49999_, blockAt(level, 11, y, 11));
        }
        assertEquals(true, level.m_8055_(new BlockPos(4, 106, 4)).values().get("persistent"));
        // Nothing may be placed outside x and z 0 to 15, so every neighbouring chunk stays empty.
        assertTrue(level.blocks.keySet().stream().allMatch(p -> p.x() >= 0 && p.x() < 16 && p.z() >= 0 && p.z() < 16));
        // The height query gives 101, the first free Y above the grass, at x 15 inside chunk zero,
        // and 0 at x -1, just outside it.
        assertEquals(101, generator.m_214096_(15, 0, null, null, null));
        assertEquals(0, generator.m_214096_(-1, 0, null, null, null));
    }

    @Test
    void spawnIsSetOnceAtTheFirstLoad() throws IOException {
        ServerLevel level = world().m_129783_();
        // Spawn is the island's centre column, one above the grass at Y 100.
        assertEquals(new BlockPos(8, 101, 8), level.spawn);
        // Clearing spawn and posting a second load shows that spawn is set on the first load only,
        // not on every load.
        level.spawn = null;
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        assertNull(level.spawn);
    }

    @Test
    void eachNewDayAddsOneFullLayerWithItsTitles() throws IOException {
        MinecraftServer server = world();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = LayerWorldExample.join(server, "Alex");
        // The first tick at day time 0 already handles day 1 and lays Y 99; the second tick on the
        // same day adds no layer and no titles, since titles 2 and 3 belong to day 2.
        LayerWorldExample.tick(server);
        LayerWorldExample.tick(server);
        // One tick short of 24000 is still day 1, so the count stays 1; the tick at exactly 24000
        // opens day 2 and lays Y 98.
        level.dayTime += LayerConfig.layerSpeedTicks - 1;
        LayerWorldExample.tick(server);
        assertEquals(1, LayerSavedData.getOrCreate(level).getCurrentLayer());
        level.dayTime++;
        LayerWorldExample.tick(server);
        assertEquals(2, LayerSavedData.getOrCreate(level).getCurrentLayer());
        assertEquals(List.of(256), List.copyOf(LayerWorldExample.layer(level, 99).values()));
        assertEquals(List.of(256), List.copyOf(LayerWorldExample.layer(level, 98).values()));
        List<String> titles = LayerWorldExample.titles(player);
        // The weather label the day-2 subtitle must end with, thunder taking precedence over rain.
        String weather = level.thundering ? "⚡ Гроза" : level.raining ? "🌧 Дождь" : "☀ Ясно";
        assertEquals("НОВЫЙ СЛОЙ!", titles.get(0));
        assertTrue(titles.get(1).startsWith("День 1 | Y: 99 | "));
        assertEquals(List.of("НОВЫЙ СЛОЙ!", "День 2 | Y: 98 | " + weather), titles.subList(2, 4));
    }

    // Days 5 to 8 of the jobs: custom, cursed, Nether and End days and bosses, over 200 days.
    @Test
    void specialDaysCursedLayersAndBosses() throws IOException {
        // Portal days are moved to 150 and 200 so that both fall inside the 200-day run.
        LayerConfig.netherPortalDay = 150;
        LayerConfig.endPortalDay = 200;
        // Day 5 gets a barrier layer; day 6's id has capitals, which ResourceLocation refuses, and
        // day 6 then gets only the ordinary-day checks.
        LayerConfig.setCustomBlock(5, "minecraft:barrier");
        LayerConfig.setCustomBlock(6, "Minecraft:Barrier");
        MinecraftServer server = world();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = LayerWorldExample.join(server, "Alex");
        List<Mob> bosses = new ArrayList<>();
        for (int day = 1; day <= 200; day++) {
            // Every entity added during this one day is taken as a boss, in spawn order; a spawned
            // entity that is not a Mob would fail the cast.
            int entities = level.entities.size();
            days(server, 1);
            level.entities.subList(entities, level.entities.size()).forEach(e -> bosses.add((Mob) e));
            List<String> titles = LayerWorldExample.titles(player);
            // Day d's layer lies at Y 100 - d, so day 5 is at Y 95 and day 200 at Y -100.
            int y = 100 - day;
            // The corner column stands for the whole layer, since the ordinary-day check requires
            // one block type per layer.
            Block block = blockAt(level, 0, y, 0);
            if (day == 5) {
                assertEquals(Map.of("minecraft:barrier", 256), LayerWorldExample.layer(level, y));
            } else if (day == 150 || day == 200) {
                // On portal days the chest at (7, y, 7) holds the kit in its first four slots: 20
                // of f_50080_, flint and steel, 8 gravel and 4 iron ingots for the Nether; 12 of
                // f_50258_, 12 ender eyes, 6 blaze rods and 6 ender pearls for the End.
                ItemStack[] kit = ((ChestBlockEntity) level.m_7702_(new BlockPos(7, y, 7))).items;
                assertEquals(day == 150
                    ? List.of(new ItemStack(Blocks.f_50080_, 20), new ItemStack(Items.f_42409_), new ItemStack(Items.f_41832_, 8), new ItemStack(Items.f_42416_, 4))
                    : List.of(new ItemStack(Blocks.f_50258_, 12), new ItemStack(Items.f_42545_, 12), new ItemStack(Items.f_42585_, 6), new ItemStack(Items.f_42584_, 6)),
                    Arrays.asList(kit).subList(0, 4));
                assertEquals(day == 150 ? "⚡ ДЕНЬ 150 — НЕЗЕР! ⚡" : "★ ДЕНЬ 200 — ЭНД! ★", titles.get(0));
            } else {
                // On ordinary days the layer is one block type, and the cursed title appears
                // exactly when that block counts as cursed.
                assertEquals(1, LayerWorldExample.layer(level, y).size());
                boolean cursed = titles.contains("☠ ПРОКЛЯТЫЙ СЛОЙ!");
                assertEquals(cursed, CursedLayerManager.isCursed(block), "day " + day);
                // No curse before day 10; always-excluded blocks appear only as curses; Nether
                // portal blocks come before day 150 only as curses; End portal blocks never come
                // before day 200.
                assertFalse(cursed && day < 10);
                assertFalse(!cursed && BlockHelper.isAlwaysExcluded(block));
                assertFalse(day < 150 && BlockHelper.isNetherPortalRelated(block) && !cursed);
                assertFalse(day < 200 && BlockHelper.isEndPortalRelated(block));
                // The next layer is not laid yet, so Y - 1 shows only the support: f_50069_ under
                // a gravity block, f_50016_ otherwise.
                assertEquals(BlockHelper.isGravityBlock(block) ? Blocks.f_50069_ : Blocks.f_50016_, blockAt(level, 0, y - 1, 0));
            }
        }
        // Custom blocks live in the static config and defaults() leaves them alone, so they are
        // cleared here for the tests that follow.
        LayerConfig.setCustomBlock(5, null);
        LayerConfig.setCustomBlock(6, null);
        // Over the 200 days exactly three bosses spawn, in this order, each with a visible custom
        // name, kept persistent, at x and z 8 and at heights 75, 30 and 5.
        assertEquals(List.of("elder_guardian", "wither", "ravager"), bosses.stream().map(b -> b.type.id()).toList());
        assertEquals(List.of("§4§lСТРАЖ ГЛУБИН", "§5§lИСТИРАТЕЛЬ СЛОЁВ", "§c§lРАЗРУШИТЕЛЬ"), bosses.stream().map(b -> b.customName.getString()).toList());
        assertEquals(List.of(75.0, 30.0, 5.0), bosses.stream().map(b -> b.y).toList());
        assertTrue(bosses.stream().allMatch(b -> b.persistent && b.customNameVisible && b.x == 8 && b.z == 8));
        // The ravager's base max health is set to 500, and its current health is filled up to
        // match.
        assertEquals(500.0, bosses.get(2).m_21051_("generic.max_health").baseValue);
        assertEquals(500.0f, bosses.get(2).health);
    }

    @Test
    void leaderboardReachesTheClientSortedAtLogin() throws IOException {
        MinecraftServer server = world();
        ServerPlayer alex = LayerWorldExample.join(server, "Alex");
        // Alex is online for days 1 and 2 and then leaves; Steve joins, and the third tick records
        // him at day 3.
        days(server, 2);
        server.m_6846_().m_11314_().remove(alex);
        LayerWorldExample.join(server, "Steve");
        days(server, 1);
        // Alex's login delivers the board to the client cache with the best day first: Steve's 3
        // above Alex's 2.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(alex));
        assertEquals(List.of(Map.entry("Steve", 3), Map.entry("Alex", 2)), LayerMenuScreen.cachedLeaderboard);
    }

    @Test
    void configIsRewrittenOnChangeReadBackAndKeptWhenUnreadable() throws IOException {
        Path file = FMLPaths.CONFIGDIR.get().resolve("layermod.json");
        // Setting a custom block rewrites the file; after the in-memory map is emptied, init()
        // must read day 12 back from the file.
        LayerConfig.setCustomBlock(12, "minecraft:stone");
        LayerConfig.customDayBlocks.clear();
        LayerConfig.init();
        assertEquals("minecraft:stone", LayerConfig.getCustomBlock(12));
        // A file that is not JSON is left as written, and init() keeps the blocks already in
        // memory.
        Files.writeString(file, "{ not json");
        LayerConfig.init();
        assertEquals("{ not json", Files.readString(file));
        assertEquals("minecraft:stone", LayerConfig.getCustomBlock(12));
        LayerConfig.setCustomBlock(12, null);
    }

    @Test
    void lOpensTheMenuAndTheGeneralTabSavesTheSpeed() throws IOException {
        Screen screen = LayerWorldExample.pressL();
        assertInstanceOf(LayerMenuScreen.class, screen);
        // The test button puts 200 into the speed box.
        LayerWorldExample.press(screen, "Тест");
        assertEquals("200", box(screen, 0).m_94155_());
        // Saving applies 200 and writes it into the JSON file.
        LayerWorldExample.press(screen, "Сохранить");
        assertEquals(200, LayerConfig.layerSpeedTicks);
        assertTrue(Files.readString(FMLPaths.CONFIGDIR.get().resolve("layermod.json")).contains("\"layerSpeedTicks\": 200"));
        // An input of 5 is saved as 20, a floor on the speed.
        box(screen, 0).m_94144_("5");
        LayerWorldExample.press(screen, "Сохранить");
        assertEquals(20, LayerConfig.layerSpeedTicks);
        // Input that is not a number shows the number error on the screen.
        box(screen, 0).m_94144_("abc");
        LayerWorldExample.press(screen, "Сохранить");
        assertTrue(shown(screen).contains("Ошибка: введи число!"));
    }

    @Test
    void portalsTabSavesTheDays() {
        Screen screen = LayerWorldExample.pressL();
        LayerWorldExample.press(screen, "Порталы");
        box(screen, 0).m_94144_("12");
        // End day 0 is saved as 1, while Nether day 12 is kept as typed.
        box(screen, 1).m_94144_("0");
        LayerWorldExample.press(screen, "Сохранить");
        assertEquals(12, LayerConfig.netherPortalDay);
        assertEquals(1, LayerConfig.endPortalDay);
        box(screen, 1).m_94144_("x");
        LayerWorldExample.press(screen, "Сохранить");
        assertTrue(shown(screen).contains("Ошибка: введи число!"));
    }

    @Test
    void blocksTabSearchesAssignsAndRemoves() {
        Screen screen = LayerWorldExample.pressL();
        LayerWorldExample.press(screen, "Блоки");
        // Assigning with no block chosen asks the player to pick one from the list.
        LayerWorldExample.press(screen, "Назначить");
        assertTrue(shown(screen).contains("Выбери блок из списка!"));
        // Focusing the second box sends typed characters to it as a search; 'a' lists anvil, and
        // the down arrow scrolls anvil out of view and brings barrier in.
        screen.m_7522_(box(screen, 1));
        screen.m_5534_('a', 0);
        assertTrue(shown(screen).contains("[  anvil]"));
        LayerWorldExample.press(screen, "▼");
        assertTrue(shown(screen).contains("[  barrier]") && !shown(screen).contains("[  anvil]"));
        box(screen, 1).m_94144_("");
        // Typing "stone" filters by substring, so end_stone and stone stay listed and dirt drops
        // out.
        for (char c : "stone".toCharArray()) screen.m_5534_(c, 0);
        assertEquals("stone", box(screen, 1).m_94155_());
        assertTrue(shown(screen).contains("[  end_stone]") && shown(screen).contains("[  stone]") && !shown(screen).contains("[  dirt]"));
        // Day 5 goes into the first box, and pressing the list entry, labelled with two leading
        // spaces, selects stone before the assignment.
        screen.m_7522_(box(screen, 0));
        screen.m_5534_('5', 0);
        LayerWorldExample.press(screen, "  stone");
        LayerWorldExample.press(screen, "Назначить");
        assertEquals("minecraft:stone", LayerConfig.getCustomBlock(5));
        box(screen, 0).m_94144_("");
        // Pressing an assignment's entry fills its day back into the emptied day box, and the
        // remove button then clears that day.
        LayerWorldExample.press(screen, "День 5: stone");
        assertEquals("5", box(screen, 0).m_94155_());
        LayerWorldExample.press(screen, "Убрать привязку");
        assertNull(LayerConfig.getCustomBlock(5));
    }

    @Test
    void recordsTabShowsTheLeaderboardOrAskToPlay() throws IOException {
        // The board is static and earlier tests fill it, so it is emptied here to reach the
        // no-data message.
        LayerMenuScreen.cachedLeaderboard = new ArrayList<>();
        Screen screen = LayerWorldExample.pressL();
        LayerWorldExample.press(screen, "Рекорды");
        assertTrue(shown(screen).contains("Нет данных — сыграй хотя бы 1 день!"));
        MinecraftServer server = world();
        ServerPlayer steve = LayerWorldExample.join(server, "Steve");
        // After one day with Steve online, his login refreshes the client cache, and the refresh
        // button redraws the tab with him first, marked with a gold medal.
        days(server, 1);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(steve));
        LayerWorldExample.press(screen, "Обновить");
        assertTrue(shown(screen).contains("[§6🥇 Steve  —  день 1]"));
    }
}
