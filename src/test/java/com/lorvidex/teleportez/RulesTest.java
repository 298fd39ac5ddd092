/*
 * Unit-level checks of the rules the screens rely on. Points survive saving and loading through
 * the attachment's value output and input, and the server trims, cuts and defaults names and
 * strips the alpha from colours. Yaw maps to the nearest cardinal direction, RGB survives the
 * picker's HSV round trip, and requests for unknown points change and send nothing. Each payload
 * codec must decode what it encoded, and handlers are called directly with a lambda context that
 * supplies the test player.
 */
package com.lorvidex.teleportez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorvidex.teleportez.client.gui.ColorPickerWidget;
import com.lorvidex.teleportez.data.CardinalDirection;
import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.network.packets.AddPointPacket;
import com.lorvidex.teleportez.network.packets.EditPointPacket;
import com.lorvidex.teleportez.network.packets.OpenMenuRequestPacket;
import com.lorvidex.teleportez.network.packets.OpenScreenPacket;
import com.lorvidex.teleportez.network.packets.RemovePointPacket;
import com.lorvidex.teleportez.network.packets.SyncDataPacket;
import com.lorvidex.teleportez.network.packets.TeleportPacket;

import io.netty.buffer.Unpooled;

import java.util.List;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest {

    /**
     * Includes the id, so matching descriptions mean the id itself came back, not just the visible
     * fields.
     */
    static String describe(TeleportPoint p) {
        return p.id() + " " + p.name() + " " + p.color() + " " + p.pos() + " " + p.dimension() + " " + p.facing();
    }

    @Test
    void savedPointsReadBackWhole() {
        PlayerTeleportData data = new PlayerTeleportData();
        // A negative y and two dimensions check that signs and dimension keys survive.
        data.addPoint(new TeleportPoint(UUID.randomUUID(), "Home", 0x12AB34, new BlockPos(1, -60, 3), Level.OVERWORLD, CardinalDirection.EAST));
        data.addPoint(new TeleportPoint(UUID.randomUUID(), "Fortress", 0xFF0000, new BlockPos(-7, 70, 9), Level.NETHER, CardinalDirection.NORTH));
        CompoundTag saved = new CompoundTag();
        data.serialize(new ValueOutput(saved));

        PlayerTeleportData read = new PlayerTeleportData();
        read.deserialize(new ValueInput(saved));

        assertEquals(data.getPoints().stream().map(RulesTest::describe).toList(),
                read.getPoints().stream().map(RulesTest::describe).toList());
    }

    @Test
    void namesAreTrimmedCutAndNeverBlank() {
        Play play = new Play();
        IPayloadContext ctx = () -> play.player;
        // 40 x's inside spaces are trimmed and then cut to 32, and the colour 0x7F123456 keeps
        // only its low 24 bits, 0x123456.
        AddPointPacket.handle(new AddPointPacket("  " + "x".repeat(40) + " ", 0x7F123456), ctx);
        TeleportPoint point = play.data().getPoints().get(0);
        assertEquals("x".repeat(32) + " 123456", point.name() + String.format(" %06X", point.color()));

        EditPointPacket.handle(new EditPointPacket(point.id(), " Cave ", 1), ctx);
        assertEquals("Cave", point.name());
        // The leading space goes first, leaving 33 y's, which are then cut to 32.
        EditPointPacket.handle(new EditPointPacket(point.id(), " " + "y".repeat(33), 1), ctx);
        assertEquals("y".repeat(32), point.name());
        // A name that is blank after trimming becomes Point.
        EditPointPacket.handle(new EditPointPacket(point.id(), "   ", 1), ctx);
        assertEquals("Point", point.name());
    }

    @Test
    void yawGoesToTheNearestCardinal() {
        // Bands start at 45, 135, 225 and 315: SOUTH below 45, then WEST, NORTH, EAST and SOUTH
        // again; -90, -180.5, 450 and 720 wrap to 270, 179.5, 90 and 0.
        float[] yaws = {44.9f, 45f, 134.9f, 135f, 224.9f, 225f, 314.9f, 315f, -90f, -180.5f, 450f, 720f};
        List<CardinalDirection> expected = List.of(CardinalDirection.SOUTH, CardinalDirection.WEST, CardinalDirection.WEST,
                CardinalDirection.NORTH, CardinalDirection.NORTH, CardinalDirection.EAST, CardinalDirection.EAST, CardinalDirection.SOUTH,
                CardinalDirection.EAST, CardinalDirection.NORTH, CardinalDirection.WEST, CardinalDirection.SOUTH);
        for (int i = 0; i < yaws.length; i++) assertEquals(expected.get(i), CardinalDirection.fromYaw(yaws[i]), "yaw " + yaws[i]);
        // Each direction's own yaw maps back to it.
        for (CardinalDirection d : CardinalDirection.values()) assertEquals(d, CardinalDirection.fromYaw(d.yaw()));
    }

    @Test
    void colourSurvivesRgbToHsvAndBack() {
        for (int rgb : new int[]{0x000000, 0xFFFFFF, 0x123456, 0xFF8000, 0x5555FF, 0x3366CC, 0xABCDEF}) {
            // Includes black and white, whose hue is undefined, on a 96-pixel picker.
            assertEquals(rgb, new ColorPickerWidget(0, 0, 96, rgb).getColor(), Integer.toHexString(rgb));
        }
    }

    @Test
    void unknownTargetsChangeAndSendNothing() {
        Play play = new Play();
        play.openWithItem();
        // Stored after the menu opened, so it showing up on screen later would mean one of the
        // requests below sent data.
        TeleportPoint kept = play.point("Kept", Level.OVERWORLD); // guardado sin sincronizar
        TeleportPoint lost = new TeleportPoint(UUID.randomUUID(), "Lost", 0, new BlockPos(1, 2, 3),
                ResourceKey.create(Registries.DIMENSION, Identifier.parse("teleportez:void")), CardinalDirection.NORTH);
        play.data().addPoint(lost);
        IPayloadContext ctx = () -> play.player;
        UUID unknown = UUID.randomUUID();

        // Edit, remove and teleport requests for an id that was never stored.
        EditPointPacket.handle(new EditPointPacket(unknown, "Renamed", 1), ctx);
        RemovePointPacket.handle(new RemovePointPacket(unknown), ctx);
        TeleportPacket.handle(new TeleportPacket(unknown), ctx);
        TeleportPacket.handle(new TeleportPacket(lost.id()), ctx);
        play.ticks();

        assertEquals(List.of(kept, lost), play.data().getPoints());
        assertEquals("Kept", kept.name());
        assertFalse(play.shown().contains("Kept"));
        // Neither the unknown id nor the point in teleportez:void moved the player out of the
        // overworld at x 0, z 0, and no teleport sound was played.
        assertEquals(List.of(Level.OVERWORLD, 0.0, 0.0), List.of(play.player.level().dimension(), play.player.getX(), play.player.getZ()));
        assertNull(play.player.level().lastSound);
    }

    @Test
    void codecsReadBackWhatTheyWrote() {
        UUID id = UUID.randomUUID();
        AddPointPacket add = new AddPointPacket("Home", 0x123456);
        EditPointPacket edit = new EditPointPacket(id, "Cave", 7);
        // Records compare by their components, so equality after the round trip shows every field
        // was encoded.
        assertEquals(add, roundTrip(AddPointPacket.STREAM_CODEC, add));
        assertEquals(edit, roundTrip(EditPointPacket.STREAM_CODEC, edit));
        assertEquals(new RemovePointPacket(id), roundTrip(RemovePointPacket.STREAM_CODEC, new RemovePointPacket(id)));
        assertEquals(new TeleportPacket(id), roundTrip(TeleportPacket.STREAM_CODEC, new TeleportPacket(id)));
        assertEquals(new OpenMenuRequestPacket(), roundTrip(OpenMenuRequestPacket.STREAM_CODEC, new OpenMenuRequestPacket()));

        PlayerTeleportData data = new PlayerTeleportData();
        data.addPoint(new TeleportPoint(id, "Home", 0xABCDEF, new BlockPos(1, 2, 3), Level.END, CardinalDirection.WEST));
        PlayerTeleportData synced = new PlayerTeleportData();
        // The NBT payloads are compared through describe, after each decoded tag is loaded into
        // fresh data.
        synced.loadNbt(roundTrip(SyncDataPacket.STREAM_CODEC, new SyncDataPacket(data.toNbt())).data());
        PlayerTeleportData opened = new PlayerTeleportData();
        opened.loadNbt(roundTrip(OpenScreenPacket.STREAM_CODEC, new OpenScreenPacket(data.toNbt())).data());
        assertEquals(describe(data.getPoints().get(0)), describe(synced.getPoints().get(0)));
        assertEquals(describe(data.getPoints().get(0)), describe(opened.getPoints().get(0)));
    }

    private static <T> T roundTrip(StreamCodec<FriendlyByteBuf, T> codec, T value) {
        // A fresh unpooled heap buffer; decoding reads from index 0, so the written value comes
        // straight back.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, value);
        return codec.decode(buf);
    }
}
