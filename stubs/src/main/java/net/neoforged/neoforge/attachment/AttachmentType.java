// Stand-in for NeoForge's AttachmentType: only the members this mod calls; makes each holder's value on first use.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T makeDefault() {
        return defaultValue.get();
    }

    public static <S extends INBTSerializable<CompoundTag>> Builder<S> serializable(Supplier<S> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * Only the default supplier is kept and no serializer is set, while NeoForge's
         * serializable builder also sets one that saves and loads the value as NBT.
         */
        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue);
        }
    }
}
