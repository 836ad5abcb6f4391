/*
 * Checks DateHelper's day arithmetic, its strict date reading and the "start&end" range strings it
 * builds in yyyy-MM-dd form. The ranges are split on "&" and checked against getToday() and
 * against each other, so the test passes on any run date.
 */
package com.telnobex.sq.sh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateHelperTest {

    /**
     * Reads one part of a range into a Calendar so its weekday and day of month can be checked.
     */
    private static Calendar parse(String date) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        return c;
    }

    @Test
    public void daysBetweenCountsCalendarDaysAndIsNegativeBackwards() {
        assertEquals(0, DateHelper.daysBetween(DateHelper.parseDate("2024-03-10"), DateHelper.parseDate("2024-03-10")));
        // March 2024 has 31 days, so 2024-03-01 to 2024-04-01 gives 31.
        assertEquals(31, DateHelper.daysBetween(DateHelper.parseDate("2024-03-01"), DateHelper.parseDate("2024-04-01")));
        // One day backwards gives a signed -1.
        assertEquals(-1, DateHelper.daysBetween(DateHelper.parseDate("2024-03-02"), DateHelper.parseDate("2024-03-01")));
        // A missing date counts as a wrong order.
        assertEquals(-1, DateHelper.daysBetween(null, DateHelper.parseDate("2024-03-01")));
    }

    @Test
    public void onlyRealDatesAreRead() {
        // 2024 is a leap year, so February ends on the 29th. The 30th must give null rather than
        // rolling over to 2024-03-01.
        assertNull(DateHelper.parseDate("2024-02-30"));
        assertNull(DateHelper.parseDate("today"));
        assertNull(DateHelper.parseDate(null));
    }

    @Test
    public void rangesAreStartAndEndJoinedByAmpersand() throws Exception {
        String today = DateHelper.getToday();

        String[] week = DateHelper.getCurrentWeekRange().split("&");
        // Weeks start on Monday, and the current week ends today.
        assertEquals(Calendar.MONDAY, parse(week[0]).get(Calendar.DAY_OF_WEEK));
        assertEquals(today, week[1]);

        String[] lastWeek = DateHelper.getLastWeekRange().split("&");
        assertEquals(Calendar.MONDAY, parse(lastWeek[0]).get(Calendar.DAY_OF_WEEK));
        // Last week runs Monday to Sunday, so its ends are 6 days apart, and its Monday is 7 days
        // before this week's.
        assertEquals(6, DateHelper.daysBetween(DateHelper.parseDate(lastWeek[0]), DateHelper.parseDate(lastWeek[1])));
        assertEquals(7, DateHelper.daysBetween(DateHelper.parseDate(lastWeek[0]), DateHelper.parseDate(week[0])));

        String[] month = DateHelper.getCurrentMonthRange().split("&");
        assertEquals(1, parse(month[0]).get(Calendar.DAY_OF_MONTH));
        assertEquals(today, month[1]);

        String[] lastMonth = DateHelper.getLastMonthRange().split("&");
        Calendar lastMonthEnd = parse(lastMonth[1]);
        assertEquals(1, parse(lastMonth[0]).get(Calendar.DAY_OF_MONTH));
        // Last month ends on its own last day. For a run in March 2024 the range is
        // 2024-02-01&2024-02-29.
        assertEquals(lastMonthEnd.getActualMaximum(Calendar.DAY_OF_MONTH), lastMonthEnd.get(Calendar.DAY_OF_MONTH));
        // Last month's end is the day before this month's first.
        assertEquals(1, DateHelper.daysBetween(DateHelper.parseDate(lastMonth[1]), DateHelper.parseDate(month[0])));

        String[] last30 = DateHelper.getLast30DaysRange().split("&");
        // The 30 days include today, so the start is 29 days back. For today 2024-03-30 the range
        // is 2024-03-01&2024-03-30.
        assertEquals(29, DateHelper.daysBetween(DateHelper.parseDate(last30[0]), DateHelper.parseDate(last30[1])));
        assertEquals(today, last30[1]);
    }
}
