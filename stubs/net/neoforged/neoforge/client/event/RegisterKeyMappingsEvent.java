// Stand-in for NeoForge's RegisterKeyMappingsEvent, here because no registry serves NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void register(KeyMapping mapping) {
        KeyMapping.ALL.put(mapping.getName(), mapping);
    }

    public void registerCategory(KeyMapping.Category category) {
        KeyMapping.Category.SORT_ORDER.add(category);
    }
}
