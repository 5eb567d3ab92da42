// Stand-in for NeoForge's IPayloadContext: the sender of a payload, and the integrated server's work queue.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    // The integrated server receives payloads on its own thread, so queued work runs at once.
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        return CompletableFuture.runAsync(task, Runnable::run);
    }
}
