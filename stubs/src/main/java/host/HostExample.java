// The start: plays the part of NeoForge and the game around the mod, and prints what each of its jobs did.
package host;

import fr.brilatix.sstimemanagement.SSTimeManagement;
import fr.brilatix.sstimemanagement.client.ClientEvents;
import fr.brilatix.sstimemanagement.config.Config;
import fr.brilatix.sstimemanagement.network.ChangeDatePacket;
import fr.brilatix.sstimemanagement.util.DateManager;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class HostExample {
    // Arguments: ticks to run (2400), days to move the date (3), id of the item right-clicked (sereneseasons:calendar).
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 2400;
        int days = args.length > 1 ? Integer.parseInt(args[1]) : 3;
        String itemId = args.length > 2 ? args[2] : "sereneseasons:calendar";

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(SSTimeManagement.MODID);
        new SSTimeManagement(modBus, container);
        // NeoForge loads server configs when a world's server starts, from that world's
        // serverconfig folder; here the file is read once at startup from run/serverconfig.
        container.loadConfig(ModConfig.Type.SERVER, Path.of("run", "serverconfig"));
        System.out.printf("Config: day %d min, night %d min, months %s, days %s, weekdays %s%n", Config.DAY_LENGTH_MINUTES.get(),
                Config.NIGHT_LENGTH_MINUTES.get(), Config.MONTH_NAMES.get(), Config.DAYS_IN_MONTH.get(), Config.WEEKDAY_NAMES.get());
        modBus.post(new RegisterPayloadHandlersEvent());
        IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(ClientEvents.class);

        ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
        ServerLevel nether = new ServerLevel(Level.NETHER);
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel client = minecraft.level = new ClientLevel(Level.OVERWORLD);
        for (long start : new long[] {0, 12000}) {
            run("server Overworld", ticks, start, overworld, overworld::tick);
            run("server Nether", ticks, start, nether, nether::tick);
            run("client Overworld", ticks, start, client, client::tick);
        }
        overworld.getGameRules().set(GameRules.RULE_DAYLIGHT, false);
        client.getGameRules().set(GameRules.RULE_DAYLIGHT, false);
        run("server Overworld, doDaylightCycle off", ticks, 0, overworld, overworld::tick);
        run("client Overworld, doDaylightCycle off", ticks, 0, client, client::tick);

        for (int permission : new int[] {2, 0}) {
            long before = overworld.getDayTime();
            PayloadRegistrar.sendToServer(new ServerPlayer(overworld, permission), new ChangeDatePacket(days));
            System.out.printf("change_date %d days from a player of permission level %d: Overworld day time %d -> %d%n",
                    days, permission, before, overworld.getDayTime());
        }
        // The server sends its day time to the client, as the game does.
        client.setDayTime(overworld.getDayTime());

        Map<String, Item> items = new HashMap<>();
        for (String id : List.of("sereneseasons:calendar", "minecraft:clock", itemId)) {
            items.computeIfAbsent(id, key -> BuiltInRegistries.ITEM.register(ResourceLocation.parse(key), new Item()));
        }
        gameBus.post(new PlayerInteractEvent.RightClickItem(new Player(client), new ItemStack(items.get(itemId))));
        if (minecraft.screen == null) {
            System.out.println("Right-clicked " + itemId + ": no screen opened");
            return;
        }
        BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_RGB);
        minecraft.screen.render(new GuiGraphics(image), 0, 0, 0);
        ImageIO.write(image, "png", new File("run/calendar.png"));
        System.out.printf("Right-clicked %s: %s drawn to run/calendar.png; date: year %d, %s, day %d, %s%n", itemId,
                minecraft.screen.getClass().getSimpleName(), DateManager.getYear(client), DateManager.getMonthName(DateManager.getMonth(client)),
                DateManager.getDayOfMonth(client), DateManager.getDayOfWeekName(DateManager.getDayOfWeek(client)));
    }

    private static void run(String name, int ticks, long start, Level level, Runnable tick) {
        level.setDayTime(start);
        for (int i = 0; i < ticks; i++) tick.run();
        System.out.printf("%s: %d ticks from day time %d -> %d, game time %d%n", name, ticks, start, level.getDayTime(), level.getGameTime());
    }
}
