package com.lorvidex.teleportez.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/**
 * Datos persistentes de un jugador: su lista de puntos de teletransporte.
 * Se guarda en servidor como attachment y se sincroniza al cliente.
 */
public class PlayerTeleportData implements ValueIOSerializable {

    private final List<TeleportPoint> points = new ArrayList<>();

    public List<TeleportPoint> getPoints() {
        // This is a read-only view, so callers cannot add or remove points through it and must use
        // addPoint and removePoint.
        return Collections.unmodifiableList(points);
    }

    public void addPoint(TeleportPoint p) {
        points.add(p);
    }

    /** @return true si se eliminó algún punto con ese id. */
    public boolean removePoint(UUID id) {
        return points.removeIf(p -> p.id().equals(id));
    }

    /**
     * Returns null when no point has that id, so callers must check the result.
     */
    public TeleportPoint getPoint(UUID id) {
        for (TeleportPoint p : points) {
            if (p.id().equals(id)) return p;
        }
        return null;
    }

    /** Copia el contenido de otra instancia. */
    public void copyFrom(PlayerTeleportData other) {
        // The point objects are shared with other rather than copied, so editing a point changes
        // it in both instances.
        points.clear();
        points.addAll(other.points);
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (TeleportPoint p : points) {
            list.add(p.toNbt());
        }
        tag.put("points", list);
        return tag;
    }

    public void loadNbt(CompoundTag tag) {
        // Clearing first makes loading replace the contents instead of merging. A missing "points"
        // list leaves the data empty.
        points.clear();
        ListTag list = tag.getListOrEmpty("points");
        list.compoundStream().forEach(c -> points.add(TeleportPoint.fromNbt(c)));
    }

    /** Persistencia del attachment (ValueIOSerializable): guarda y lee el NBT bajo la clave "data". */
    @Override
    public void serialize(ValueOutput output) {
        output.store("data", CompoundTag.CODEC, toNbt());
    }

    @Override
    public void deserialize(ValueInput input) {
        // A missing "data" key loads as an empty point list.
        loadNbt(input.read("data", CompoundTag.CODEC).orElseGet(CompoundTag::new));
    }
}
