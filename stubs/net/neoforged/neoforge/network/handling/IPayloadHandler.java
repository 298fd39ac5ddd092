// Stand-in for NeoForge's IPayloadHandler, here because no registry serves NeoForge.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
