// Stand-in for Forge 47's DeferredRegister: a mod's entries for one registry, registered when the mod bus is handed over.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {

    private static final Map<ResourceKey<?>, ForgeRegistry<Object>> REGISTRIES = new HashMap<>();
    private final ResourceKey<T> registry;
    private final String modid;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /**
     * Returns nothing; Forge returns a RegistryObject.
     */
    public void register(String name, Supplier<? extends T> value) {
        entries.put(name, value);
    }

    /**
     * Registers at once and ignores the bus; Forge registers the entries from a listener it adds
     * to the bus.
     */
    public void register(IEventBus modBus) {
        ForgeRegistry<Object> target = REGISTRIES.computeIfAbsent(registry, r -> new ForgeRegistry<>(null));
        entries.forEach((name, value) -> target.register(new ResourceLocation(modid, name), value.get()));
    }

    // What the host looks up in a registry, as Minecraft's BuiltInRegistries would.
    @SuppressWarnings("unchecked")
    public static <T> T lookup(ResourceKey<T> registry, ResourceLocation id) {
        ForgeRegistry<Object> values = REGISTRIES.get(registry);
        return values == null ? null : (T) values.getValue(id);
    }
}
