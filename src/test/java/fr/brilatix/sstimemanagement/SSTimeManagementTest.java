/*
 * Drives the mod through the stub host and checks what it does. start writes a server TOML to a
 * temporary folder, builds the mod on a fresh mod bus and container, loads that file and posts
 * payload registration, so every test calls it first and the static Config values come from the
 * latest call. The tests cover config fallbacks and the rewritten file, how fast day time moves on
 * server and client levels, which right-clicks open and draw the calendar screen, DateManager's
 * date arithmetic, and that only a player with enough permission can move the date.
 */
package fr.brilatix.sstimemanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.brilatix.sstimemanagement.client.ClientEvents;
import fr.brilatix.sstimemanagement.client.gui.CalendarScreen;
import fr.brilatix.sstimemanagement.config.Config;
import fr.brilatix.sstimemanagement.network.ChangeDatePacket;
import fr.brilatix.sstimemanagement.util.DateManager;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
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
import org.junit.jupiter.api.Test;

class SSTimeManagementTest {
    // Starts the mod as the host does, with its server config file holding the given TOML.
    private static Path start(String toml) throws Exception {
        // loadConfig looks in the folder it is given for the mod id followed by -server.toml, so
        // this name has to agree with MODID for the TOML to be read.
        Path file = Files.createTempDirectory("serverconfig").resolve("sstimemanagement-server.toml");
        Files.writeString(file, toml);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(SSTimeManagement.MODID);
        // Must come before loadConfig, which loads the spec registered on the container for the
        // SERVER type.
        new SSTimeManagement(modBus, container);
        container.loadConfig(ModConfig.Type.SERVER, file.getParent());
        modBus.post(new RegisterPayloadHandlersEvent());
        return file;
    }

    /**
     * A day is 24000 ticks; the extra 100 puts the time inside day totalDays rather than on its
     * first tick, so day(59) is 1416100 and day(-1) is -23900.
     */
    private static Level day(int totalDays) {
        Level level = new ServerLevel(Level.OVERWORLD);
        level.setDayTime(totalDays * 24000L + 100);
        return level;
    }

    /**
     * Returns how far day time moved in 100 ticks; at vanilla speed that is 100, so 50 means half
     * speed.
     */
    private static long tick(ServerLevel level, long start) {
        level.setDayTime(start);
        for (int i = 0; i < 100; i++) level.tick();
        return level.getDayTime() - start;
    }

    // Year, month, day of month, weekday and the month's first weekday.
    private static List<Integer> date(Level level) {
        return List.of(DateManager.getYear(level), DateManager.getMonth(level), DateManager.getDayOfMonth(level),
                DateManager.getDayOfWeek(level), DateManager.getFirstDayOfMonthWeekday(level));
    }

    @Test
    void outOfRangeAndBadListsFallBackWhileEditedValuesLoad() throws Exception {
        // dayLengthMinutes 0 is out of range and falls back to 20, nightLengthMinutes 40 is kept,
        // the two month names are accepted, and a weekday list holding a number is rejected whole
        // in favour of the seven defaults.
        String file = Files.readString(start("""
                ["Time Management"]
                dayLengthMinutes = 0
                nightLengthMinutes = 40
                ["Calendar Settings"]
                monthNames = ["Un", "Deux"]
                weekdayNames = ["L", 2]
                """));
        assertEquals(List.of(20, 40), List.of(Config.DAY_LENGTH_MINUTES.get(), Config.NIGHT_LENGTH_MINUTES.get()));
        assertEquals(List.of("Un", "Deux"), Config.MONTH_NAMES.get());
        assertEquals(List.of("L", "Ma", "Me", "J", "V", "S", "D"), Config.WEEKDAY_NAMES.get());
        // The file is read only after start returns, so it shows the config written back with its
        // comments and the corrected day length.
        assertTrue(file.contains("#Number of days in each month.") && file.contains("dayLengthMinutes = 20"), file);
    }

    @Test
    void overworldFollowsDayAndNightLengthsOnServerAndClient() throws Exception {
        start("[\"Time Management\"]\ndayLengthMinutes = 20\nnightLengthMinutes = 40\n");
        ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
        // A 20-minute day is twice vanilla's 10, so 100 ticks move day time 50 from 0; a 40-minute
        // night is four times as long, giving 25 from 12000.
        assertEquals(50, tick(overworld, 0));
        assertEquals(25, tick(new ServerLevel(Level.OVERWORLD), 12000));
        assertEquals(50, tick(new ServerLevel(Level.OVERWORLD), -23000));
        assertEquals(100, tick(new ServerLevel(Level.NETHER), 0));
        overworld.getGameRules().set(GameRules.RULE_DAYLIGHT, false);
        // With doDaylightCycle off, day time stays put but game time still counts, 100 from each
        // of the two runs on this level.
        assertEquals(0, tick(overworld, 0));
        assertEquals(200, overworld.getGameTime());
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        // The client level is slowed the same way, while its game time counts all 100 ticks.
        for (int i = 0; i < 100; i++) client.tick();
        assertEquals(List.of(50L, 100L), List.of(client.getDayTime(), client.getGameTime()));
    }

    @Test
    void rightClickingTheCalendarOnTheClientOpensAndDrawsTheScreen() throws Exception {
        start("");
        IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(ClientEvents.class);
        // Registering gives each item an id the click handler can read through getKey; the stub
        // registry keys by identity, so each new Item gets its own.
        Item calendar = BuiltInRegistries.ITEM.register(ResourceLocation.parse("sereneseasons:calendar"), new Item());
        Item clock = BuiltInRegistries.ITEM.register(ResourceLocation.parse("minecraft:clock"), new Item());
        Minecraft minecraft = Minecraft.getInstance();
        Player client = new Player(minecraft.level = new ClientLevel(Level.OVERWORLD));
        gameBus.post(new PlayerInteractEvent.RightClickItem(client, new ItemStack(clock)));
        gameBus.post(new PlayerInteractEvent.RightClickItem(new Player(day(0)), new ItemStack(calendar)));
        // Neither the clock nor a calendar used by a player in a server level opens a screen.
        assertNull(minecraft.screen);
        gameBus.post(new PlayerInteractEvent.RightClickItem(client, new ItemStack(calendar)));
        assertInstanceOf(CalendarScreen.class, minecraft.screen);
        BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_RGB);
        // The black image is dimmed with 0xC0101010: 16 × 192 / 255 ≈ 12, so each channel reads
        // 0x0C, where a second dimming would give about 0x0F.
        minecraft.screen.render(new GuiGraphics(image), 0, 0, 0);
        // Today, 1 January, is outlined in red inside the grid's first cell, at (76, 80) in a 320x240 window.
        assertEquals(0xDD0000, image.getRGB(78, 82) & 0xFFFFFF);
        // Dimmed once.
        assertEquals(0x0C0C0C, image.getRGB(0, 0) & 0xFFFFFF);
    }

    @Test
    void datesFollowTheDefaultCalendar() throws Exception {
        start("");
        // Each list is year, zero-based month, day of month, zero-based weekday and the weekday of
        // the month's first day; day 0 is 1 January of year 1.
        assertEquals(List.of(1, 0, 1, 0, 0), date(day(0)));
        // Day 59 is past 31 + 28 days, so 1 March, and 59 mod 7 is 3.
        assertEquals(List.of(1, 2, 1, 3, 3), date(day(59)));
        assertEquals(List.of(2, 0, 1, 1, 1), date(day(365)));
        // Day 35 is 4 days past 1 February, so the 5th; 35 mod 7 is 0, and 1 February, day 31, is
        // weekday 3.
        assertEquals(List.of(1, 1, 5, 0, 3), date(day(35)));
        // Day -1 is 31 December of year 0; its weekday wraps to 6, and 1 December, day -31, to 4.
        assertEquals(List.of(0, 11, 31, 6, 4), date(day(-1)));
        assertEquals(List.of("Mars", "D"), List.of(DateManager.getMonthName(2), DateManager.getDayOfWeekName(6)));
        assertEquals(List.of(28, 6), List.of(DateManager.getDaysInMonth(1), DateManager.getWeeksInMonth(0)));
    }

    @Test
    void emptyListsAndOutOfRangeIndexesFallBack() throws Exception {
        start("[\"Calendar Settings\"]\nmonthNames = []\ndaysInMonth = []\nweekdayNames = []\n");
        // With no months the month index is -1, while day 366 still lands in year 2 on weekday 2,
        // as 366 mod 7 is 2.
        assertEquals(List.of(2, -1, 1, 2, 2), date(day(366)));
        // Empty name lists give empty names; days in a month and in a week fall back to 30 and 7.
        assertEquals(List.of("", "", "30", "7"), List.of(DateManager.getMonthName(0), DateManager.getDayOfWeekName(0),
                "" + DateManager.getDaysInMonth(0), "" + DateManager.getDaysInWeekCount()));
    }

    @Test
    void onlyAnOperatorMovesTheDate() throws Exception {
        start("");
        ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
        // Three days of 24000 ticks move the Overworld from 0 to 72000 for a player of permission
        // level 2.
        PayloadRegistrar.sendToServer(new ServerPlayer(overworld, 2), new ChangeDatePacket(3));
        assertEquals(72000, overworld.getDayTime());
        // A level 0 player is refused, so the day time stays at 72000.
        PayloadRegistrar.sendToServer(new ServerPlayer(overworld, 0), new ChangeDatePacket(3));
        assertEquals(72000, overworld.getDayTime());
    }
}
