// Stand-in for Curios' ICurio, here because no registry serves Curios.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

public interface ICurio {
    ItemStack getStack();
}
