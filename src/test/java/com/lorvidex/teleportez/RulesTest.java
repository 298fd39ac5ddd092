package com.lorvidex.teleportez;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorvidex.teleportez.data.CardinalDirection;
import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

class RulesTest {

    static String describe(TeleportPoint p) {
        return p.id() + " " + p.name() + " " + p.color() + " " + p.pos() + " " + p.dimension() + " " + p.facing();
    }

    @Test
    void savedPointsReadBackWhole() {
        PlayerTeleportData data = new PlayerTeleportData();
        data.addPoint(new TeleportPoint(UUID.randomUUID(), "Home", 0x12AB34, new BlockPos(1, -60, 3), Level.OVERWORLD, CardinalDirection.EAST));
        data.addPoint(new TeleportPoint(UUID.randomUUID(), "Fortress", 0xFF0000, new BlockPos(-7, 70, 9), Level.NETHER, CardinalDirection.NORTH));
        CompoundTag saved = new CompoundTag();
        data.serialize(new ValueOutput(saved));

        PlayerTeleportData read = new PlayerTeleportData();
        read.deserialize(new ValueInput(saved));

        assertEquals(data.getPoints().stream().map(RulesTest::describe).toList(),
                read.getPoints().stream().map(RulesTest::describe).toList());
    }
}
