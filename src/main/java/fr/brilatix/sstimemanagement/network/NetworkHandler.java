/*
 * Registers the change-date payload for client-to-server use only. On receipt, it shifts the
 * sender's level day time by whole days, but only if the sender is a server player with permission
 * level 2 or higher.
 */
package fr.brilatix.sstimemanagement.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {

    public static void register(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("sstimemanagement");
        registrar.playToServer(
                ChangeDatePacket.TYPE,
                ChangeDatePacket.STREAM_CODEC,
                NetworkHandler::handleChangeDate
        );
    }

    private static void handleChangeDate(final ChangeDatePacket payload, final IPayloadContext context) {
        // Queued so the time change runs on the main server thread rather than the network thread.
        context.enqueueWork(() -> {
            Player sender = context.player();
            if (sender instanceof ServerPlayer player && player.hasPermissions(2)) {
                ServerLevel level = player.serverLevel();
                long currentTime = level.getDayTime();

                // One day is 24000 ticks. The long literal makes the product long, so 3 days adds
                // 72000 without int overflow, and a negative count moves time back.
                level.setDayTime(currentTime + (payload.daysToAdd() * 24000L));
            }
        });
    }
}
