// Stand-in for Minecraft 1.20.1's Mob (with LivingEntity's members): persistence, attributes and health.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class Mob extends Entity {

    public final EntityType type;
    public final Map<String, AttributeInstance> attributes = new HashMap<>();
    public boolean persistent;
    public float health;

    public Mob(EntityType type) {
        this.type = type;
        health = type.maxHealth();
    }

    public void m_21530_() {
        persistent = true;
    }

    public AttributeInstance m_21051_(String attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance());
    }

    public void m_21153_(float health) {
        // Stored unclamped; Minecraft clamps it between 0 and the maximum health.
        this.health = health;
    }
}
