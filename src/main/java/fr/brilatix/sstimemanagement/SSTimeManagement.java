/*
 * Serves as the mod's entry point, which NeoForge constructs at load time. It logs startup,
 * registers the server config spec and hooks the network setup onto the mod event bus.
 */
package fr.brilatix.sstimemanagement;

import com.mojang.logging.LogUtils;

import fr.brilatix.sstimemanagement.config.Config;
import fr.brilatix.sstimemanagement.network.NetworkHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(SSTimeManagement.MODID)
public class SSTimeManagement {
    public static final String MODID = "sstimemanagement";
    private static final Logger LOGGER = LogUtils.getLogger();

    public SSTimeManagement(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("SSTimeManagement initialized.");
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        // Only subscribes here; NetworkHandler.register runs later, when the bus posts the event
        // type that method accepts.
        modEventBus.addListener(NetworkHandler::register);
    }
}
