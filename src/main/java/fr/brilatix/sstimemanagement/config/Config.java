/*
 * Builds the server config spec in two sections. Time Management holds the real-minute lengths of
 * day and night, each ranging from 1 to 1440 with a default of 20. Calendar Settings holds the
 * month names, the day count for each month and the weekday names as lists. The static block
 * defines every value before it builds SPEC, so the spec contains them all.
 */
package fr.brilatix.sstimemanagement.config;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue DAY_LENGTH_MINUTES;
    public static final ModConfigSpec.IntValue NIGHT_LENGTH_MINUTES;
    
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MONTH_NAMES;
    public static final ModConfigSpec.ConfigValue<List<? extends Integer>> DAYS_IN_MONTH;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> WEEKDAY_NAMES;

    static {
        // Push nests the following keys under this section until the matching pop, so each section
        // must be popped before the next is pushed.
        BUILDER.push("Time Management");

        DAY_LENGTH_MINUTES = BUILDER
                .comment("Duration of the day (0 to 12000 in-game ticks) in real life minutes.")
                .defineInRange("dayLengthMinutes", 20, 1, 1440);

        NIGHT_LENGTH_MINUTES = BUILDER
                .comment("Duration of the night (12000 to 24000 in-game ticks) in real life minutes.")
                .defineInRange("nightLengthMinutes", 20, 1, 1440);

        BUILDER.pop();

        BUILDER.push("Calendar Settings");

        MONTH_NAMES = BUILDER
                .comment("Names of the months in the year.")
                .defineList("monthNames", Arrays.asList("Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août", "Septembre", "Octobre", "Novembre", "Décembre"), obj -> obj instanceof String);

        DAYS_IN_MONTH = BUILDER
                .comment("Number of days in each month. MUST have the same number of elements as monthNames.")
                .defineList("daysInMonth", Arrays.asList(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31), obj -> obj instanceof Integer);

        WEEKDAY_NAMES = BUILDER
                .comment("Names of the days of the week.")
                .defineList("weekdayNames", Arrays.asList("L", "Ma", "Me", "J", "V", "S", "D"), obj -> obj instanceof String);

        BUILDER.pop();

        // Building must come after every define, because values added after build would not be in
        // SPEC.
        SPEC = BUILDER.build();
    }
}
