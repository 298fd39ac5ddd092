// Stand-in for Minecraft's FriendlyByteBuf, here because no registry serves Minecraft:
// writes and reads back over Netty's ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeUtf(String s, int maxLength) {
        // Minecraft's buffer throws an EncoderException here, and a DecoderException on read,
        // rather than these exception types.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The byte count goes out as a fixed four-byte int, where Minecraft's buffer writes a
        // VarInt, so these bytes do not match the game's wire format.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf(int maxLength) {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf writeInt(int i) {
        source.writeInt(i);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeUUID(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() {
        return new UUID(source.readLong(), source.readLong());
    }

    /**
     * Tags go out in this stub's own typed encoding, not in Minecraft's binary NBT format.
     */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        writeValue(tag);
        return this;
    }

    public CompoundTag readNbt() {
        return (CompoundTag) readValue();
    }

    // Cada valor va precedido de su tipo: 0 String, 1 int, 2 compound, 3 lista.
    private void writeValue(Object value) {
        if (value instanceof String s) {
            source.writeByte(0);
            writeUtf(s, Integer.MAX_VALUE);
        } else if (value instanceof Integer i) {
            source.writeByte(1);
            source.writeInt(i);
        } else if (value instanceof CompoundTag tag) {
            source.writeByte(2);
            source.writeInt(tag.entrySet().size());
            for (Map.Entry<String, Object> e : tag.entrySet()) {
                writeUtf(e.getKey(), Integer.MAX_VALUE);
                writeValue(e.getValue());
            }
        } else {
            source.writeByte(3);
            ListTag list = (ListTag) value;
            source.writeInt(list.size());
            list.forEach(this::writeValue);
        }
    }

    private Object readValue() {
        switch (source.readByte()) {
            case 0:
                return readUtf(Integer.MAX_VALUE);
            case 1:
                return source.readInt();
            case 2: {
                CompoundTag tag = new CompoundTag();
                for (int n = source.readInt(); n > 0; n--) {
                    String key = readUtf(Integer.MAX_VALUE);
                    Object value = readValue();
                    if (value instanceof String s) tag.putString(key, s);
                    else if (value instanceof Integer i) tag.putInt(key, i);
                    else tag.put(key, (Tag) value);
                }
                return tag;
            }
            default: {
                ListTag list = new ListTag();
                for (int n = source.readInt(); n > 0; n--) list.add((Tag) readValue());
                return list;
            }
        }
    }
}
