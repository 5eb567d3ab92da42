/*
 * Derives a configurable calendar from the level's day time. Whole days elapsed are split into
 * years by the sum of the configured month lengths, then into months and days by walking that
 * list, and into weekdays by the weekday name count. Each method rereads the config, so results
 * follow config changes. An empty month list falls back to 365-day years, and an empty weekday
 * list to 7-day weeks.
 */
package fr.brilatix.sstimemanagement.util;

import fr.brilatix.sstimemanagement.config.Config;

import java.util.List;

import net.minecraft.world.level.Level;

public class DateManager {

    /**
     * A zero or negative total, as from an empty list, falls back to 365 so the divisions below
     * never divide by zero.
     */
    private static int getDaysInYear() {
        List<? extends Integer> days = Config.DAYS_IN_MONTH.get();
        int total = 0;
        for (Integer d : days) total += d;
        return total > 0 ? total : 365;
    }

    private static int getMonthsInYear() {
        return Config.MONTH_NAMES.get().size();
    }

    private static int getDaysInWeek() {
        int s = Config.WEEKDAY_NAMES.get().size();
        return s > 0 ? s : 7;
    }

    public static int getTotalDays(Level level) {
        // floorDiv keeps negative times on the earlier day, so -1 ticks gives day -1, not 0.
        return (int) Math.floorDiv(level.getDayTime(), 24000L);
    }

    public static int getYear(Level level) {
        // Years are counted from 1: with 365-day years, day 400 falls in year 2.
        return Math.floorDiv(getTotalDays(level), getDaysInYear()) + 1;
    }

    public static int getDayOfYear(Level level) {
        return Math.floorMod(getTotalDays(level), getDaysInYear());
    }

    public static int getMonth(Level level) {
        int dayOfYear = getDayOfYear(level);
        List<? extends Integer> days = Config.DAYS_IN_MONTH.get();
        int daysPassed = 0;

        for (int i = 0; i < days.size(); i++) {
            daysPassed += days.get(i);
            // Returns the first month whose running end exceeds dayOfYear: with lengths 31 and 28,
            // day 31 falls in month 1.
            if (dayOfYear < daysPassed) return i;
        }

        return days.size() - 1;
    }

    public static String getMonthName(int month) {
        List<? extends String> names = Config.MONTH_NAMES.get();
        if (month >= 0 && month < names.size()) return names.get(month);
        return "";
    }

    public static int getDayOfMonth(Level level) {
        int dayOfYear = getDayOfYear(level);
        List<? extends Integer> days = Config.DAYS_IN_MONTH.get();
        int daysPassed = 0;

        for (int i = 0; i < days.size(); i++) {
            if (dayOfYear < daysPassed + days.get(i)) {
                return dayOfYear - daysPassed + 1;
            }
            daysPassed += days.get(i);
        }

        return 1; // fallback
    }

    public static int getDayOfWeek(Level level) {
        return Math.floorMod(getTotalDays(level), getDaysInWeek());
    }

    public static String getDayOfWeekName(int dayOfWeek) {
        List<? extends String> names = Config.WEEKDAY_NAMES.get();
        if (dayOfWeek >= 0 && dayOfWeek < names.size()) return names.get(dayOfWeek);
        return "";
    }

    public static int getFirstDayOfMonthWeekday(Level level) {
        int currentDayOfWeek = getDayOfWeek(level);
        int currentDayOfMonth = getDayOfMonth(level);
        int daysInWeek = getDaysInWeek();

        // Steps back currentDayOfMonth - 1 days. Java's % can be negative, hence the correction:
        // weekday 1 on day 5 of a 7-day week gives -3, then 4.
        int firstDay = (currentDayOfWeek - (currentDayOfMonth - 1)) % daysInWeek;
        if (firstDay < 0) firstDay += daysInWeek;
        return firstDay;
    }

    public static int getDaysInMonth(int month) {
        List<? extends Integer> days = Config.DAYS_IN_MONTH.get();
        if (month >= 0 && month < days.size()) return days.get(month);
        return 30;
    }

    public static int getWeeksInMonth(int month) {
        int days = getDaysInMonth(month);
        int daysInWeek = getDaysInWeek();
        // Returns the week count rounded up, plus one: 30 days in 7-day weeks gives 5 + 1 = 6.
        return (int) Math.ceil((double) days / daysInWeek) + 1;
    }

    public static int getDaysInWeekCount() {
        return getDaysInWeek();
    }
}
