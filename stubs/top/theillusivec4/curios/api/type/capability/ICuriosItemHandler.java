// Stand-in for Curios' ICuriosItemHandler, here because no registry serves Curios.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.Item;

public interface ICuriosItemHandler {
    boolean isEquipped(Item item);
}
