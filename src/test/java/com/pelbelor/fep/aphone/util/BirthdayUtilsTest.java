/*
 * Tests BirthdayUtils with timestamps in seconds. It checks the zodiac sign on both sides of a
 * boundary date, and checks the age counted in whole years relative to today.
 */
package com.pelbelor.fep.aphone.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class BirthdayUtilsTest {

    /**
     * Builds local midnight of the given date. The 1-based month becomes Calendar's 0-based month,
     * and the leftover milliseconds from getInstance are dropped by dividing by 1000, so
     * 2014-01-20 gives the first second of that day.
     */
    private static long seconds(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        // Jan 19 and Jan 20 straddle one boundary, and Dec 21 and Dec 22 straddle another, so each
        // new sign must begin on its first day and not the day after.
        assertEquals("摩羯座", BirthdayUtils.getConstellation(seconds(2014, 1, 19)));
        assertEquals("水瓶座", BirthdayUtils.getConstellation(seconds(2014, 1, 20)));
        assertEquals("金牛座", BirthdayUtils.getConstellation(seconds(2014, 5, 1)));
        assertEquals("射手座", BirthdayUtils.getConstellation(seconds(2013, 12, 21)));
        assertEquals("摩羯座", BirthdayUtils.getConstellation(seconds(2013, 12, 22)));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR) - 10;
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        // A birthday on today's date ten years ago counts as a full 10.
        assertEquals(10, BirthdayUtils.getAge(seconds(year, month, day)));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.add(Calendar.YEAR, -10);
        // Tomorrow's date ten years ago has not been reached yet, so the age is 9. Unlike
        // seconds(), this timestamp keeps the current time of day.
        assertEquals(9, BirthdayUtils.getAge(tomorrow.getTimeInMillis() / 1000));
    }
}
