// Stand-in for Minecraft 1.20.1's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, Map<String, Object> values) {

    /**
     * Any name is accepted; Minecraft throws for a property the state lacks.
     */
    public BlockState m_61124_(String property, Object value) {
        Map<String, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_ || block == Blocks.f_50627_ || block == Blocks.f_50626_;
    }

    public boolean m_278721_() {
        return block == Blocks.f_49990_ || block == Blocks.f_49991_;
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
