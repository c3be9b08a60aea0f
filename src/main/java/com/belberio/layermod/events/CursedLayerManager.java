/*
 * Handles "cursed" layers: a chance that grows with the layer index decides whether a layer is
 * cursed, a block is drawn from a fixed set of ten, and a warning text is chosen for it. The same
 * set is used by LayerEventHandler to keep these blocks out of the normal random pool. A single
 * shared Random drives both draws.
 */
package com.belberio.layermod.events;

import java.util.Random;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class CursedLayerManager {

    private static final Random RANDOM = new Random();

    // Проклятые блоки с особыми последствиями
    private static final Set<Block> CURSED_BLOCKS = Set.of(
            Blocks.f_50752_,
            Blocks.f_49991_,
            Blocks.f_50450_,
            Blocks.f_50070_,
            Blocks.f_50135_,
            Blocks.f_50136_,
            Blocks.f_50723_,
            Blocks.f_220855_,
            Blocks.f_220858_,
            Blocks.f_220857_
    );

    public static boolean isCursed(Block block) {
        return CURSED_BLOCKS.contains(block);
    }

    // Шанс проклятого слоя растет с каждым днем:
    // с 10-го дня 5% + 1% за каждые 10 дней, но не больше 25%
    public static boolean shouldBeCursedLayer(int layerIndex) {
        if (layerIndex < 10) return false;
        // Worked values: layer 10 gives 6, layer 50 gives 10, and from layer 200 on the cap of 25
        // holds.
        int chance = Math.min(5 + layerIndex / 10, 25);
        return RANDOM.nextInt(100) < chance;
    }

    public static Block pickCursedBlock(int layerIndex) {
        // Set.of has no fixed iteration order, but a uniform draw over the array doesn't depend on
        // it.
        Block[] cursed = CURSED_BLOCKS.toArray(new Block[0]);
        // До 20-го дня выбираем только из менее опасных блоков
        if (layerIndex < 20) {
            // Below layer 20 only these four are drawn; all of them are in CURSED_BLOCKS, so
            // isCursed still holds for the result.
            Block[] safe = {Blocks.f_50450_, Blocks.f_50135_, Blocks.f_50136_, Blocks.f_220855_};
            return safe[RANDOM.nextInt(safe.length)];
        }
        return cursed[RANDOM.nextInt(cursed.length)];
    }

    public static String getCursedWarning(Block block) {
        if (block == Blocks.f_50752_) return "☠ ПРОКЛЯТЫЙ СЛОЙ — БЕДРОК!";
        if (block == Blocks.f_49991_) return "🔥 ПРОКЛЯТЫЙ СЛОЙ — ЛАВА!";
        if (block == Blocks.f_50070_) return "☠ ПРОКЛЯТЫЙ СЛОЙ — РОЗЫ ИССУШИТЕЛЯ!";
        if (block == Blocks.f_220858_) return "👁 ПРОКЛЯТЫЙ СЛОЙ — ВИЗЖАЛКИ СКАЛЬКА!";
        if (block == Blocks.f_220857_) return "☠ ПРОКЛЯТЫЙ СЛОЙ — КАТАЛИЗАТОРЫ!";
        // Blocks without their own message, including the four early ones, get this generic
        // warning.
        return "⚠ ПРОКЛЯТЫЙ СЛОЙ!";
    }
}
