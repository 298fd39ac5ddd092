/*
 * An item whose use sends the holder's whole teleport data, as NBT, to that same player in an
 * OpenScreenPacket.
 */
package com.lorvidex.teleportez.item;

import com.lorvidex.teleportez.network.packets.OpenScreenPacket;
import com.lorvidex.teleportez.registry.ModAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * El teleporter: al usarlo, el servidor abre el menú con los puntos del jugador.
 */
public class TeleporterItem extends Item {

    public TeleporterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server-side player sends; on the client the same call just reports success.
        if (player instanceof ServerPlayer sp) {
            PacketDistributor.sendToPlayer(sp, new OpenScreenPacket(sp.getData(ModAttachments.TELEPORT_DATA).toNbt()));
        }
        // SUCCESS on both sides, and nothing is taken from the stack.
        return InteractionResult.SUCCESS;
    }
}
