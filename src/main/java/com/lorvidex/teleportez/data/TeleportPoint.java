/*
 * Holds one saved teleport destination: a UUID identity, a name and RGB colour that can change,
 * and a block position, dimension and facing fixed at construction. toNbt writes each field under
 * its own key, and fromNbt rebuilds a point from such a tag, putting a default in place of any
 * missing key.
 */
package com.lorvidex.teleportez.data;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Un punto de teletransporte del jugador: nombre y color editables; posición,
 * dimensión y dirección fijadas al crearlo.
 */
public class TeleportPoint {

    /**
     * Identity used to find this point again; it is written to and read from NBT, so a point keeps
     * its id across saves.
     */
    private final UUID id;
    private String name;
    private int color;
    private final BlockPos pos;
    private final ResourceKey<Level> dimension;
    private final CardinalDirection facing;

    public TeleportPoint(UUID id, String name, int color, BlockPos pos, ResourceKey<Level> dimension, CardinalDirection facing) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.pos = pos;
        this.dimension = dimension;
        this.facing = facing;
    }

    public UUID id() {
        return id;
    }

    public String name() {
        return name;
    }

    public int color() {
        return color;
    }

    public BlockPos pos() {
        return pos;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public CardinalDirection facing() {
        return facing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id.toString());
        tag.putString("name", name);
        tag.putInt("color", color);
        tag.putInt("x", pos.getX());
        tag.putInt("y", pos.getY());
        tag.putInt("z", pos.getZ());
        tag.putString("dimension", dimension.identifier().toString());
        // Stored by enum constant name and read back with valueOf, so renaming a constant makes
        // older tags throw IllegalArgumentException on load.
        tag.putString("facing", facing.name());
        return tag;
    }

    /**
     * Missing keys fall back to a random id, the name Point, white 0xFFFFFF, block 0, 0, 0, the
     * overworld and SOUTH; an id or facing that is present but malformed makes UUID.fromString or
     * valueOf throw.
     */
    public static TeleportPoint fromNbt(CompoundTag tag) {
        return new TeleportPoint(
                tag.getString("id").map(UUID::fromString).orElseGet(UUID::randomUUID),
                tag.getString("name").orElse("Point"),
                tag.getIntOr("color", 0xFFFFFF),
                new BlockPos(tag.getIntOr("x", 0), tag.getIntOr("y", 0), tag.getIntOr("z", 0)),
                ResourceKey.create(Registries.DIMENSION, Identifier.parse(tag.getString("dimension").orElse("minecraft:overworld"))),
                CardinalDirection.valueOf(tag.getString("facing").orElse("SOUTH")));
    }
}
