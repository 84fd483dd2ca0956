/*
 * Pins DateUtil's calendar arithmetic with dates in 2016, a leap year, so clamping to month end
 * shows up as February 29. Dates are built and printed through one pattern by the date and text
 * helpers, which go through getStringtoDate and getDatetoString. Each assertion therefore also
 * round-trips parsing and formatting.
 */
package com.belnoro.tacticalwarfarecbt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest
{
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private static Date date(String text)
    {
        return DateUtil.getStringtoDate(text, FORMAT);
    }

    private static String text(Date date)
    {
        return DateUtil.getDatetoString(date, FORMAT);
    }

    @Test
    public void monthStepsKeepTimeAndClampToMonthEnd()
    {
        // Both jumps keep the time of day: March 11 goes to March 1, and February 11 goes to the
        // leap day 29 rather than 28.
        assertEquals("2016-03-01 12:00", text(DateUtil.getFirstDayofMonth(date("2016-03-11 12:00"))));
        assertEquals("2016-02-29 12:00", text(DateUtil.getLastDayofMonth(date("2016-02-11 12:00"))));
        // A month step from a 31st clamps to the last day of the target month: January 31 plus one
        // month and March 31 minus one month both land on February 29.
        assertEquals("2016-02-29 08:30", text(DateUtil.getNextMonth(date("2016-01-31 08:30"))));
        assertEquals("2016-02-29 08:30", text(DateUtil.getPrevMonth(date("2016-03-31 08:30"))));
    }

    @Test
    public void dayStepsCrossMonthEdges()
    {
        // Stepping back from March 1 crosses into February's last day, and getPrevDayTime keeps
        // 23:59 intact.
        assertEquals("2016-02-29 12:00", text(DateUtil.getPrevDay(date("2016-03-01 12:00"))));
        assertEquals("2016-02-29 23:59", text(DateUtil.getPrevDayTime(date("2016-03-01 23:59"))));
        assertEquals("2016-02-01 12:00", text(DateUtil.getNextDay(date("2016-01-31 12:00"))));
    }

    @Test
    public void addDateAddsFieldsInOrder() throws Exception
    {
        // The six counts run years, months, days, hours, minutes, seconds. Negative counts go
        // backwards, as 11 minus 5 days gives the 6th.
        assertEquals("2016-03-12 12:00", DateUtil.addDateString("2016-03-11 12:00", FORMAT, 0, 0, 1, 0, 0, 0));
        assertEquals("2016-03-06 12:00", DateUtil.addDateString("2016-03-11 12:00", FORMAT, 0, 0, -5, 0, 0, 0));
        // 2016-01-31 00:00 plus one month, one day, one hour and one minute lands on 2016-03-01
        // 01:01.
        assertEquals("2016-03-01 01:01", text(DateUtil.addDateDate("2016-01-31 00:00", FORMAT, 0, 1, 1, 1, 1, 0)));
        assertEquals("2017-01-31 00:00", text(DateUtil.addDateDate(date("2016-01-31 00:00"), 1, 0, 0, 0, 0, 0)));
    }

    /**
     * Text that does not match the pattern makes addDateString throw ParseException, while
     * getStringtoDate below returns null instead.
     */
    @Test(expected = java.text.ParseException.class)
    public void addDateStringRejectsMismatchedText() throws Exception
    {
        DateUtil.addDateString("11/03/2016", FORMAT, 0, 0, 1, 0, 0, 0);
    }

    @Test
    public void parseFailureGivesNull()
    {
        assertNull(date("not a date"));
    }

    @Test
    public void dayNames()
    {
        Date friday = date("2016-03-11 12:00");

        // Friday is 6 in a week counted from Sunday as 1, the numbering Calendar.DAY_OF_WEEK uses.
        assertEquals(6, DateUtil.getDayinWeekInt(friday));
        // The expected day names are Korean, so these assertions depend on the locale the
        // formatter uses.
        assertEquals("금", DateUtil.getDatetoString(friday, "E"));
        assertEquals("금", DateUtil.getDayOfWeekString(6));
        assertEquals("Fri", DateUtil.getDayinWeekEnglish(DateUtil.getDayOfWeekString(6)));
        assertEquals("Sun", DateUtil.getDayinWeekEnglish(DateUtil.getDayOfWeekString(1)));
        // Text that is not one of the Korean names passes through getDayinWeekEnglish unchanged.
        assertEquals("Friday", DateUtil.getDayinWeekEnglish("Friday"));
        // Only 1 to 7 map to a name; 8 gives null.
        assertNull(DateUtil.getDayOfWeekString(8));
    }

    @Test
    public void millisecondsAndBuiltDates()
    {
        long twoMinutes = DateUtil.minusDate(date("2016-03-11 12:02"), date("2016-03-11 12:00"));

        assertEquals(120000, twoMinutes);
        // 119999 ms gives 1 minute, so the conversion drops the remainder rather than rounding up.
        assertEquals(1, DateUtil.MillisecondsToMinutes(twoMinutes - 1));
        // Months here are counted from 1, so 3 means March.
        assertEquals("2016-03-11 12:00", text(DateUtil.getDate(2016, 3, 11, 12, 0)));
        long built = DateUtil.getLongDate(2016, 3, 11, 12, 0);
        assertEquals("2016-03-11 12:00", text(DateUtil.getLongDate(built)));
        // Built values carry no leftover milliseconds.
        assertEquals(0, built % 1000);
        assertTrue(Math.abs(DateUtil.getToday().getTime() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void numberConvertPadsSingleDigits()
    {
        // Single digits get a leading zero; two-digit numbers are left as they are.
        assertEquals("05", DateUtil.NumberConvert(5));
        assertEquals("12", DateUtil.NumberConvert(12));
    }
}
