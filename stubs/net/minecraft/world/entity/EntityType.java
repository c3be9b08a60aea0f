// Stand-in for Minecraft 1.20.1's EntityType: the three bosses the mod spawns, with their usual health.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public record EntityType(String id, float maxHealth) {

    public static final EntityType f_20563_ = new EntityType("elder_guardian", 80);
    public static final EntityType f_20496_ = new EntityType("wither", 300);
    public static final EntityType f_20518_ = new EntityType("ravager", 100);

    /**
     * The level is ignored here; Minecraft's builds the mob in it.
     */
    public Mob m_20615_(Level level) {
        return new Mob(this);
    }
}
