// Stand-in for NeoForge's RegisterEvent, here because no registry serves NeoForge:
// posted once on the mod bus; each DeferredRegister creates its entries then.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
}
