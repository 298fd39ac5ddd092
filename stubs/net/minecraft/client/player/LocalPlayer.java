// Stand-in for Minecraft's LocalPlayer, here because no registry serves Minecraft:
// the client's view of the integrated server's player.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.level(), serverPlayer.getUUID());
        this.serverPlayer = serverPlayer;
    }

    @Override
    public Level level() {
        return serverPlayer.level();
    }

    @Override
    public BlockPos blockPosition() {
        return serverPlayer.blockPosition();
    }
}
