// Stand-in for Forge 47's PlayerEvent: a player's login.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {

    private final Entity entity;

    public PlayerEvent(Entity entity) {
        this.entity = entity;
    }

    /**
     * Gives an Entity; Forge's returns a Player.
     */
    public Entity getEntity() { return entity; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Entity entity) {
            super(entity);
        }
    }
}
