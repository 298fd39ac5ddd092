// Stand-in for FML's IModBusEvent, here because no registry serves NeoForge: marks the events of the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
