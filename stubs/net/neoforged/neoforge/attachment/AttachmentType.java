// Stand-in for NeoForge's AttachmentType, here because no registry serves NeoForge.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.util.ValueIOSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> factory;
    private final boolean copyOnDeath;

    private AttachmentType(Supplier<T> factory, boolean copyOnDeath) {
        this.factory = factory;
        this.copyOnDeath = copyOnDeath;
    }

    public static <S extends ValueIOSerializable> Builder<S> serializable(Supplier<S> factory) {
        return new Builder<>(factory);
    }

    /** A new value, made by the type's factory. */
    public T create() {
        return factory.get();
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    public static final class Builder<T> {
        private final Supplier<T> factory;
        private boolean copyOnDeath;

        private Builder(Supplier<T> factory) {
            this.factory = factory;
        }

        public Builder<T> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(factory, copyOnDeath);
        }
    }
}
