// Stand-in for Minecraft's ServerPlayer, here because no registry serves Minecraft.
package net.minecraft.server.level;

import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    /**
     * The relatives and resetCamera arguments are ignored, so the coordinates are always absolute,
     * unlike Minecraft, which applies the relative flags.
     */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<?> relatives, float yaw, float pitch, boolean resetCamera) {
        ServerLevel from = level();
        level = target;
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
        if (from != target) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        return true;
    }
}
