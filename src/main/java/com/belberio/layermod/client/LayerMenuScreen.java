/*
 * Shows a centred settings panel with four tabs that edit LayerConfig's day speed, portal days and
 * day-to-block bindings, plus a cachedLeaderboard view. m_7856_ computes the panel origin and a
 * sorted block list, then m_232761_ builds the widgets for currentTab. Nearly every click changes
 * a field and calls m_232761_ again, so widget objects are short-lived while fields such as
 * selectedBlock, searchResults and scrollOffset carry state across rebuilds. Save handlers parse
 * edit-box text, clamp it, write LayerConfig and report through setStatus, whose message m_88315_
 * draws for three seconds; applyCustomBlock and savePortals also call
 * LayerEventHandler.invalidateBlockPool.
 */
package com.belberio.layermod.client;

import com.belberio.layermod.config.LayerConfig;
import com.belberio.layermod.events.LayerEventHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class LayerMenuScreen extends Screen {

    /**
     * Tab indices compared in m_232761_ and m_88315_; any value other than the first three is
     * handled as the records tab.
     */
    private static final int TAB_GENERAL  = 0;
    private static final int TAB_PORTALS  = 1;
    private static final int TAB_CUSTOM   = 2;
    private static final int TAB_RECORDS  = 3;

    private int currentTab = TAB_GENERAL;

    /**
     * Fixed panel size; guiX and guiY centre it, e.g. an f_96543_ of 480 gives guiX = (480 - 340)
     * / 2 = 70.
     */
    private static final int WIDTH  = 340;
    private static final int HEIGHT = 250;

    private int guiX;
    private int guiY;

    private EditBox searchBox;
    private EditBox netherDayBox;
    private EditBox endDayBox;
    private EditBox speedBox;
    private EditBox customDayBox;

    /**
     * Full block IDs that match the search text; stays empty until the search box text changes, so
     * the block tab opens with no list.
     */
    private List<String> searchResults = new ArrayList<>();
    /**
     * Index of the first of five visible results; the arrow buttons keep it between 0 and size
     * minus 5.
     */
    private int scrollOffset = 0;
    private String selectedBlock = "";
    private String statusMessage = "";
    /**
     * Wall-clock deadline in milliseconds after which m_88315_ stops drawing statusMessage.
     */
    private long statusTimer = 0;

    /**
     * Set once in m_7856_ and read by every updateSearch call.
     */
    private List<Block> allBlocks;

    // Кеш таблицы рекордов
    public static List<Map.Entry<String, Integer>> cachedLeaderboard = new ArrayList<>();

    public LayerMenuScreen() {
        super(Component.m_237113_("Layer World Settings"));
    }

    @Override
    protected void m_7856_() {
        guiX = (this.f_96543_  - WIDTH)  / 2;
        guiY = (this.f_96544_ - HEIGHT) / 2;

        // Drops Blocks.f_50016_ and any block whose m_49966_().m_60795_() is true, then sorts by
        // registry key text; a block without a key sorts under the empty string, ahead of all
        // others.
        allBlocks = ForgeRegistries.BLOCKS.getValues().stream()
            .filter(b -> b != Blocks.f_50016_ && !b.m_49966_().m_60795_())
            .sorted(Comparator.comparing(b -> {
                ResourceLocation k = ForgeRegistries.BLOCKS.getKey(b);
                return k != null ? k.toString() : "";
            }))
            .collect(Collectors.toList());

        // Runs after guiX, guiY and allBlocks are set, because every builder positions widgets
        // from guiX and guiY.
        m_232761_();
    }

    /**
     * Calls m_169413_ first, then adds the four tab buttons, the ✕ button and the current tab's
     * widgets. Each state change in this screen calls it again, so the widgets are rebuilt from
     * fields such as currentTab, scrollOffset and selectedBlock.
     */
    protected void m_232761_() {
        m_169413_();

        int tabY = guiY + 12;
        m_142416_(Button.m_253074_(Component.m_237113_("Общее"),   b -> switchTab(TAB_GENERAL)).m_252794_(guiX + 4,   tabY).m_253046_(72, 15).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Порталы"), b -> switchTab(TAB_PORTALS)).m_252794_(guiX + 80,  tabY).m_253046_(72, 15).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Блоки"),   b -> switchTab(TAB_CUSTOM)).m_252794_(guiX + 156, tabY).m_253046_(72, 15).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Рекорды"), b -> switchTab(TAB_RECORDS)).m_252794_(guiX + 232, tabY).m_253046_(72, 15).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("✕"), b -> m_7379_())
            .m_252794_(guiX + WIDTH - 16, guiY + 3).m_253046_(13, 13).m_253136_());

        // Same 34-unit offset that m_88315_ uses, so its labels line up with these widgets.
        int contentY = guiY + 34;
        if      (currentTab == TAB_GENERAL) buildGeneralTab(contentY);
        else if (currentTab == TAB_PORTALS) buildPortalsTab(contentY);
        else if (currentTab == TAB_CUSTOM)  buildCustomTab(contentY);
        else                                buildRecordsTab(contentY);
    }

    private void buildGeneralTab(int sy) {
        // Prefilled from LayerConfig.layerSpeedTicks; nothing is applied until saveGeneral runs.
        speedBox = new EditBox(this.f_96547_, guiX + 170, sy + 18, 80, 16, Component.m_237113_("Speed"));
        speedBox.m_94144_(String.valueOf(LayerConfig.layerSpeedTicks));
        speedBox.m_94199_(8);
        m_142416_(speedBox);

        m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), b -> saveGeneral())
            .m_252794_(guiX + WIDTH / 2 - 60, sy + 48).m_253046_(120, 20).m_253136_());

        // Presets only replace the box text; the Save button still has to be clicked for
        // saveGeneral to parse and store it.
        m_142416_(Button.m_253074_(Component.m_237113_("Норма  — 24000 тиков"), b -> speedBox.m_94144_("24000"))
            .m_252794_(guiX + 20, sy + 78).m_253046_(200, 16).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Быстро — 1200 тиков"),  b -> speedBox.m_94144_("1200"))
            .m_252794_(guiX + 20, sy + 98).m_253046_(200, 16).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Тест   — 200 тиков"),   b -> speedBox.m_94144_("200"))
            .m_252794_(guiX + 20, sy + 118).m_253046_(200, 16).m_253136_());
    }

    private void buildPortalsTab(int sy) {
        // Both portal boxes are prefilled from LayerConfig and are saved together by savePortals.
        netherDayBox = new EditBox(this.f_96547_, guiX + 190, sy + 10, 60, 16, Component.m_237113_("Nether"));
        netherDayBox.m_94144_(String.valueOf(LayerConfig.netherPortalDay));
        netherDayBox.m_94199_(5);
        m_142416_(netherDayBox);

        endDayBox = new EditBox(this.f_96547_, guiX + 190, sy + 40, 60, 16, Component.m_237113_("End"));
        endDayBox.m_94144_(String.valueOf(LayerConfig.endPortalDay));
        endDayBox.m_94199_(5);
        m_142416_(endDayBox);

        m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), b -> savePortals())
            .m_252794_(guiX + WIDTH / 2 - 60, sy + 70).m_253046_(120, 20).m_253136_());
    }

    private void buildCustomTab(int sy) {
        // При перестройке вкладки сохраняем введённый день, поиск и фокус
        String day = customDayBox != null ? customDayBox.m_94155_() : "";
        String query = searchBox != null ? searchBox.m_94155_() : "";
        boolean searchFocused = searchBox != null && searchBox.m_93696_();

        customDayBox = new EditBox(this.f_96547_, guiX + 80, sy + 4, 50, 14, Component.m_237113_("Day"));
        customDayBox.m_94199_(5);
        customDayBox.m_94144_(day);
        customDayBox.m_257771_(Component.m_237113_("День"));
        m_142416_(customDayBox);

        searchBox = new EditBox(this.f_96547_, guiX + 10, sy + 24, 205, 14, Component.m_237113_("Search"));
        searchBox.m_257771_(Component.m_237113_("Поиск: minecraft:stone ..."));
        searchBox.m_94199_(100);
        searchBox.m_94144_(query);
        // Each text change resets scrolling and refilters, and updateSearch calls m_232761_, which
        // replaces this very box; this is why the query and the searchFocused flag are read from
        // the old box before it is replaced.
        searchBox.m_94151_(text -> {
            scrollOffset = 0;
            updateSearch(text);
        });
        m_142416_(searchBox);
        if (searchFocused) m_7522_(searchBox);

        m_142416_(Button.m_253074_(Component.m_237113_("▲"), b -> { if (scrollOffset > 0) { scrollOffset--; m_232761_(); } })
            .m_252794_(guiX + 220, sy + 24).m_253046_(14, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("▼"), b -> {
            // The upper bound is size minus 5, so the last page still shows five rows; e.g. 12
            // results allow offsets 0 to 7, and fewer than five results keep the offset at 0.
            if (scrollOffset < Math.max(0, searchResults.size() - 5)) { scrollOffset++; m_232761_(); }
        }).m_252794_(guiX + 236, sy + 24).m_253046_(14, 14).m_253136_());

        // At most five results from scrollOffset on, placed 18 units apart starting at sy + 44.
        List<String> visible = searchResults.stream().skip(scrollOffset).limit(5).collect(Collectors.toList());
        int listY = sy + 44;
        for (int i = 0; i < visible.size(); i++) {
            String blockId = visible.get(i);
            // The selected ID gets a ► prefix; clicking a row selects it and rebuilds so the
            // marker moves.
            boolean sel = blockId.equals(selectedBlock);
            m_142416_(Button.m_253074_(
                Component.m_237113_((sel ? "► " : "  ") + shortName(blockId)),
                b -> { selectedBlock = blockId; m_232761_(); }
            ).m_252794_(guiX + 10, listY + i * 18).m_253046_(225, 16).m_253136_());
        }

        m_142416_(Button.m_253074_(Component.m_237113_("Назначить"), b -> applyCustomBlock())
            .m_252794_(guiX + 10, sy + 138).m_253046_(130, 18).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Убрать привязку"), b -> removeCustomBlock())
            .m_252794_(guiX + 148, sy + 138).m_253046_(130, 18).m_253136_());

        // Copies and sorts the bindings by day so the three lowest days are shown; clicking one
        // loads its day and block into the editor for reassigning or removing.
        List<Map.Entry<Integer, String>> entries = new ArrayList<>(LayerConfig.customDayBlocks.entrySet());
        entries.sort(Map.Entry.comparingByKey());
        int mapY = sy + 162;
        for (int i = 0; i < Math.min(3, entries.size()); i++) {
            Map.Entry<Integer, String> e = entries.get(i);
            m_142416_(Button.m_253074_(
                Component.m_237113_("День " + e.getKey() + ": " + shortName(e.getValue())),
                b -> { customDayBox.m_94144_(String.valueOf(e.getKey())); selectedBlock = e.getValue(); m_232761_(); }
            ).m_252794_(guiX + 10, mapY + i * 18).m_253046_(290, 14).m_253136_());
        }
    }

    private void buildRecordsTab(int sy) {
        // Rebuilds the rows from whatever cachedLeaderboard holds at that moment.
        m_142416_(Button.m_253074_(Component.m_237113_("↻ Обновить"), b -> m_232761_())
            .m_252794_(guiX + WIDTH - 100, sy + 4).m_253046_(90, 14).m_253136_());

        // With no entries only the refresh button exists; m_88315_ draws the no-data text instead.
        if (cachedLeaderboard.isEmpty()) return;

        int rowY = sy + 26;
        int rank = 1;
        for (Map.Entry<String, Integer> entry : cachedLeaderboard) {
            // Shows at most ten rows in list order; the rank comes from position in the list, not
            // from the stored day value.
            if (rank > 10) break;
            // Ranks 1 to 3 get a § colour code and a medal; later ranks get "  n.", e.g. rank 4
            // gives "  4.".
            String medal = switch (rank) {
                case 1 -> "§6🥇";
                case 2 -> "§7🥈";
                case 3 -> "§c🥉";
                default -> "  " + rank + ".";
            };
            // The empty action makes these buttons act as plain rows that do nothing when clicked.
            m_142416_(Button.m_253074_(
                Component.m_237113_(medal + " " + entry.getKey() + "  —  день " + entry.getValue()),
                b -> {}
            ).m_252794_(guiX + 10, rowY + (rank - 1) * 19).m_253046_(300, 16).m_253136_());
            rank++;
        }
    }

    private void updateSearch(String query) {
        // Lowercases the query with Locale.ROOT and keeps IDs that contain it anywhere, so "stone"
        // matches minecraft:stone and minecraft:cobblestone; an empty query keeps every block.
        searchResults = allBlocks.stream()
            .map(b -> { ResourceLocation k = ForgeRegistries.BLOCKS.getKey(b); return k != null ? k.toString() : null; })
            .filter(Objects::nonNull)
            .filter(id -> query.isEmpty() || id.contains(query.toLowerCase(Locale.ROOT)))
            .collect(Collectors.toList());
        m_232761_();
    }

    private void applyCustomBlock() {
        // Needs a selected block; a blank or non-numeric day is caught below as a
        // NumberFormatException.
        if (customDayBox == null || selectedBlock.isEmpty()) {
            setStatus("Выбери блок из списка!"); return;
        }
        try {
            int day = Integer.parseInt(customDayBox.m_94155_().trim());
            // The binding is stored first, then the pool is invalidated so it is built from the
            // new binding.
            LayerConfig.setCustomBlock(day, selectedBlock);
            LayerEventHandler.invalidateBlockPool();
            setStatus("Блок " + shortName(selectedBlock) + " → день " + day);
            m_232761_();
        } catch (NumberFormatException e) { setStatus("Введи корректный номер дня!"); }
    }

    private void removeCustomBlock() {
        if (customDayBox == null) return;
        try {
            int day = Integer.parseInt(customDayBox.m_94155_().trim());
            // Passes null as the block; the status text reports this to the user as removing the
            // day's binding.
            LayerConfig.setCustomBlock(day, null);
            setStatus("Привязка для дня " + day + " удалена");
            m_232761_();
        } catch (NumberFormatException e) { setStatus("Введи корректный номер дня!"); }
    }

    private void saveGeneral() {
        try {
            // Clamped to at least 20, so "5" or "-100" both store 20; text that is not a number
            // leaves the config unchanged.
            LayerConfig.layerSpeedTicks = Math.max(20, Integer.parseInt(speedBox.m_94155_().trim()));
            LayerConfig.save();
            setStatus("Сохранено!");
        } catch (NumberFormatException e) { setStatus("Ошибка: введи число!"); }
    }

    private void savePortals() {
        try {
            // Both days are clamped to at least 1. If the nether value parses but the end value
            // does not, netherPortalDay is already updated in memory while LayerConfig.save() is
            // skipped.
            LayerConfig.netherPortalDay = Math.max(1, Integer.parseInt(netherDayBox.m_94155_().trim()));
            LayerConfig.endPortalDay    = Math.max(1, Integer.parseInt(endDayBox.m_94155_().trim()));
            LayerConfig.save();
            LayerEventHandler.invalidateBlockPool();
            setStatus("Сохранено!");
        } catch (NumberFormatException e) { setStatus("Ошибка: введи число!"); }
    }

    private void switchTab(int tab) {
        // Clearing the boxes makes buildCustomTab start with an empty day and query instead of
        // carrying them over from an earlier visit.
        customDayBox = null; searchBox = null;
        currentTab = tab; selectedBlock = ""; searchResults = new ArrayList<>(); scrollOffset = 0; m_232761_();
    }

    /**
     * The message shows for 3000 ms from now.
     */
    private void setStatus(String msg) { statusMessage = msg; statusTimer = System.currentTimeMillis() + 3000; }

    /**
     * Cuts everything up to the first colon: "minecraft:stone" gives "stone", an ID without a
     * colon comes back unchanged, and null gives "".
     */
    private String shortName(String fullId) {
        if (fullId == null) return "";
        int c = fullId.indexOf(':'); return c >= 0 ? fullId.substring(c + 1) : fullId;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The panel and border are drawn before super.m_88315_ is called, so whatever the super
        // call draws lands on top of them.
        m_280273_(g);
        g.m_280509_(guiX, guiY, guiX + WIDTH, guiY + HEIGHT, 0xCC1A1A2E);
        g.m_280509_(guiX, guiY,                    guiX + WIDTH, guiY + 2,        0xFF5555FF);
        g.m_280509_(guiX, guiY + HEIGHT - 2,       guiX + WIDTH, guiY + HEIGHT,   0xFF5555FF);
        g.m_280509_(guiX, guiY,                    guiX + 2,     guiY + HEIGHT,   0xFF5555FF);
        g.m_280509_(guiX + WIDTH - 2, guiY,        guiX + WIDTH, guiY + HEIGHT,   0xFF5555FF);
        g.m_280137_(this.f_96547_, "§b⚙ LAYER WORLD MOD", guiX + WIDTH / 2, guiY + 3, 0xFFFFAA);

        // Must match contentY in m_232761_ so each label sits next to its widget.
        int sy = guiY + 34;
        if (currentTab == TAB_GENERAL) {
            g.m_280488_(this.f_96547_, "Скорость дней (тиков):", guiX + 20, sy + 21, 0xCCCCCC);
        } else if (currentTab == TAB_PORTALS) {
            g.m_280488_(this.f_96547_, "День незер-ресурсов:", guiX + 10, sy + 13, 0xFF8844);
            g.m_280488_(this.f_96547_, "День энд-ресурсов:",   guiX + 10, sy + 43, 0xAA44FF);
            g.m_280488_(this.f_96547_, "Боссы: день 30 — Страж, день 75 — Иссушитель, день 100 — Разрушитель",
                guiX + 10, sy + 105, 0x888888);
            g.m_280488_(this.f_96547_, "Прокл. слои начинаются с 10-го дня, шанс растёт со временем.",
                guiX + 10, sy + 118, 0x888888);
        } else if (currentTab == TAB_CUSTOM) {
            g.m_280488_(this.f_96547_, "День:", guiX + 10, sy + 6, 0xCCCCCC);
            if (!selectedBlock.isEmpty()) {
                g.m_280488_(this.f_96547_, "Выбрано: " + selectedBlock, guiX + 10, sy + 156, 0x88FF88);
            }
        } else {
            g.m_280137_(this.f_96547_, "§e★ ТАБЛИЦА РЕКОРДОВ ★", guiX + WIDTH / 2, sy + 6, 0xFFDD44);
            if (cachedLeaderboard.isEmpty()) {
                g.m_280137_(this.f_96547_, "Нет данных — сыграй хотя бы 1 день!",
                    guiX + WIDTH / 2, sy + 60, 0x888888);
            }
        }

        // An expired message is not cleared; it is just no longer drawn once the deadline passes.
        if (!statusMessage.isEmpty() && System.currentTimeMillis() < statusTimer) {
            g.m_280137_(this.f_96547_, statusMessage, guiX + WIDTH / 2, guiY + HEIGHT - 14, 0xFFFF55);
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
