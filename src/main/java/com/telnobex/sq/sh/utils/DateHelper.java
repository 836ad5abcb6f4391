package com.telnobex.sq.sh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date ranges for the report date pickers. Dates are "yyyy-MM-dd"; a range is "start&end".
 * Weeks start on Monday.
 */
public class DateHelper {
    private static final String PATTERN = "yyyy-MM-dd";

    private static String format(Calendar c) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(c.getTime());
    }

    private static String range(Calendar start, Calendar end) {
        return format(start) + "&" + format(end);
    }

    /** Calendar at the current date. */
    private static Calendar today() {
        return Calendar.getInstance();
    }

    /** Moves the calendar back to the Monday of its week. */
    private static void toMonday(Calendar c) {
        int daysFromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
    }

    public static String getToday() {
        return format(today());
    }

    /** Monday of this week to today. */
    public static String getCurrentWeekRange() {
        Calendar start = today();
        toMonday(start);
        return range(start, today());
    }

    /** Monday to Sunday of the week before this one. */
    public static String getLastWeekRange() {
        Calendar start = today();
        toMonday(start);
        start.add(Calendar.DAY_OF_MONTH, -7);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return range(start, end);
    }

    /** The 1st of this month to today. */
    public static String getCurrentMonthRange() {
        Calendar start = today();
        start.set(Calendar.DAY_OF_MONTH, 1);
        return range(start, today());
    }

    /** The whole of last month. */
    public static String getLastMonthRange() {
        Calendar start = today();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, -1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    /** 30 days ending today, today included. */
    public static String getLast30DaysRange() {
        Calendar start = today();
        start.add(Calendar.DAY_OF_MONTH, -29);
        return range(start, today());
    }

    /** Reads "yyyy-MM-dd"; null when the text is not such a date. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Calendar days from start to end: 0 for the same day, negative when end is before start, and
     * -1 when either date is missing.
     */
    public static int daysBetween(Date start, Date end) {
        if (start == null || end == null) {
            return -1;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(start);
        Calendar b = Calendar.getInstance();
        b.setTime(end);
        long startUtc = Date.UTC(a.get(Calendar.YEAR) - 1900, a.get(Calendar.MONTH), a.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long endUtc = Date.UTC(b.get(Calendar.YEAR) - 1900, b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (int) TimeUnit.MILLISECONDS.toDays(endUtc - startUtc);
    }
}
