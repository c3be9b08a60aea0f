// Stand-in for Forge 47's RegisterKeyMappingsEvent: a registered mapping's key is listened to.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {

    public void register(KeyMapping mapping) {
        KeyMapping.MAP.put(mapping.key, mapping);
    }
}
