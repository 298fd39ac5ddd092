// Stand-in for Curios' CuriosApi, here because no registry serves Curios: a curios inventory per player.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<Player, List<ItemStack>> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {}

    public static Optional<ICuriosItemHandler> getCuriosInventory(Player player) {
        List<ItemStack> slots = INVENTORIES.computeIfAbsent(player, p -> new ArrayList<>());
        // Never empty here; Curios gives empty when the entity has no curios inventory.
        return Optional.of(item -> slots.stream().anyMatch(stack -> stack.getItem() == item));
    }

    /** The Curios screen's part: a stack goes into a slot only when its item is a curio. */
    public static boolean equip(Player player, ItemStack stack) {
        if (stack.getCapability(CuriosCapability.ITEM) == null) return false;
        return INVENTORIES.computeIfAbsent(player, p -> new ArrayList<>()).add(stack);
    }
}
