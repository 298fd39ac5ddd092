// Stand-in for Minecraft's Registry, here because no registry serves Minecraft:
// what each registry holds once the registration event has run, by id, in order.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Map<ResourceKey<?>, Map<Identifier, Object>> ENTRIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    static <T> Map<Identifier, T> entries(ResourceKey<? extends Registry<T>> registry) {
        return (Map<Identifier, T>) ENTRIES.computeIfAbsent(registry, k -> new LinkedHashMap<>());
    }
}
