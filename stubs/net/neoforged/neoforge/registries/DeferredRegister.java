// Stand-in for NeoForge's DeferredRegister, here because no registry serves NeoForge.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Queues each factory and runs them all in order on a RegisterEvent, storing each value in its
 * holder and in Registry.entries; unlike NeoForge, a repeated name is not rejected, so the later
 * entry replaces the earlier one under the same key.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    final String namespace;
    private final List<Runnable> entries = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return register(new DeferredHolder<>(Identifier.fromNamespaceAndPath(namespace, name)), name, factory);
    }

    <I extends T, H extends DeferredHolder<T, I>> H register(H holder, String name, Supplier<? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        entries.add(() -> {
            holder.value = factory.get();
            Registry.entries(registry).put(id, holder.value);
        });
        return holder;
    }

    /** The entries are created, in order, when the bus posts the registration event. */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
                                                             Supplier<Item.Properties> properties) {
            return register(new DeferredItem<>(Identifier.fromNamespaceAndPath(namespace, name)), name,
                    () -> factory.apply(properties.get()));
        }
    }
}
