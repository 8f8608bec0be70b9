// Stand-in for Forge's DeferredRegister: entries named now and made at their registry's event.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new DeferredRegister<>(registryKey, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> holder = new RegistryObject<>(ResourceKey.create((ResourceKey<? extends Registry<I>>) (ResourceKey<?>) registryKey, new ResourceLocation(modid, name)));
        entries.put((RegistryObject<T>) (RegistryObject<?>) holder, supplier);
        return holder;
    }

    /** Makes and registers every entry when the bus fires this register's registry event. */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registryKey)) {
                Registry<T> registry = BuiltInRegistries.get(registryKey);
                entries.forEach((holder, supplier) -> {
                    T value = supplier.get();
                    Registry.register(registry, holder.getId(), value);
                    holder.bind(value);
                });
            }
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        // A snapshot copy here, where Forge returns a live unmodifiable view.
        return List.copyOf(new ArrayList<>(entries.keySet()));
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }
}
