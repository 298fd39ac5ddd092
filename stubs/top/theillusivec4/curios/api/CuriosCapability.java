// Stand-in for Curios' CuriosCapability, here because no registry serves Curios.
package top.theillusivec4.curios.api;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.capabilities.ItemCapability;
import top.theillusivec4.curios.api.type.capability.ICurio;

public final class CuriosCapability {
    public static final ItemCapability<ICurio, Void> ITEM = ItemCapability.create(Identifier.fromNamespaceAndPath("curios", "item"));

    private CuriosCapability() {}
}
