// Stand-in for Minecraft 1.20.1's ChunkPos: a chunk's coordinates and block bounds, with value equality.
package net.minecraft.world.level;

public class ChunkPos {

    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        f_45578_ = x;
        f_45579_ = z;
    }

    public int m_45604_() { return f_45578_ * 16; }

    public int m_45605_() { return f_45579_ * 16; }

    public int m_45608_() { return m_45604_() + 15; }

    public int m_45609_() { return m_45605_() + 15; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos p && p.f_45578_ == f_45578_ && p.f_45579_ == f_45579_;
    }

    @Override
    public int hashCode() {
        return 31 * f_45578_ + f_45579_;
    }
}
