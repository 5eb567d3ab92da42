/*
 * Opens the calendar screen when a player right-clicks while holding the item whose registry key
 * is sereneseasons:calendar.
 */
package fr.brilatix.sstimemanagement.client;

import fr.brilatix.sstimemanagement.SSTimeManagement;
import fr.brilatix.sstimemanagement.client.gui.CalendarScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * With Dist.CLIENT, these handlers are registered only on the physical client, so a dedicated
 * server never loads the screen classes.
 */
@EventBusSubscriber(modid = SSTimeManagement.MODID, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // In singleplayer this event fires for both the logical client and the logical server, and
        // only the client-side firing may open a screen.
        if (event.getLevel().isClientSide()) {
            ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
            // Matching on the key's string form means no compiled reference to that other mod is
            // needed.
            if (itemId != null && itemId.toString().equals("sereneseasons:calendar")) {
                Minecraft.getInstance().setScreen(new CalendarScreen());
            }
        }
    }
}
