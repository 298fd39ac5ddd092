// Stand-in for Minecraft's CompoundTag, here because no registry serves Minecraft.
// Values are Strings, Integers, CompoundTags and ListTags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @Override
        public Tag encode(CompoundTag value) {
            return value;
        }

        @Override
        public CompoundTag decode(Tag tag) {
            return (CompoundTag) tag;
        }
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<Map.Entry<String, Object>> entrySet() {
        return values.entrySet();
    }

    public Tag put(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public Tag get(String key) {
        // Strings and ints are kept unwrapped, so this gives null for them; Minecraft's compound
        // returns their tag.
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public Optional<String> getString(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public int getIntOr(String key, int defaultValue) {
        return values.get(key) instanceof Integer i ? i : defaultValue;
    }

    public ListTag getListOrEmpty(String key) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
