// Stand-in for NeoForge's DeferredHolder: a registry entry made at the registry event, usable as a Holder or a Supplier.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T>, net.minecraft.world.level.ItemLike {
    protected final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    /** Called by the register when the registry event makes the value. */
    @SuppressWarnings("unchecked")
    public void bind(Object value) {
        this.value = (T) value;
    }

    @Override
    public T get() {
        // The value comes only from bind; NeoForge's holder binds itself from the registry on
        // first use.
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + key.location());
    }

    @Override
    public R value() {
        return get();
    }

    /** An item entry stands for its item (NeoForge's DeferredItem). */
    @Override
    public net.minecraft.world.item.Item m_5456_() {
        return ((net.minecraft.world.level.ItemLike) get()).asItem();
    }

    public boolean isBound() {
        // Checks only for a bind call; NeoForge's holder looks the registry up first.
        return value != null;
    }

    public boolean isPresent() {
        return isBound();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    public Optional<Holder<R>> getHolder() {
        return Optional.of(this);
    }

    public Holder<R> getDelegate() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeferredHolder<?, ?> h && h.key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key.location() + "}";
    }
}
