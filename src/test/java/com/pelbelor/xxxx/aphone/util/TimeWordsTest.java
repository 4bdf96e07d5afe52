/*
 * Pins the wording TimeWords gives for clock times and English ordinals.
 */
package com.pelbelor.xxxx.aphone.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeWordsTest {

    @Test
    public void readsTheClock() {
        assertEquals("seven o'clock", TimeWords.timeToWords(7, 0));
        assertEquals("half past nine", TimeWords.timeToWords(9, 30));
        // The hour is spoken as given, so 14 stays "fourteen" with no twelve-hour conversion.
        assertEquals("twenty past fourteen", TimeWords.timeToWords(14, 20));
        assertEquals("twenty to ten", TimeWords.timeToWords(9, 40));
        // At 15 and 45 minutes both phrasings come back joined by "\nor\n". The order differs: the
        // numeric form comes first past the hour, the quarter form first before it.
        assertEquals("fifteen past three\nor\na quarter past three", TimeWords.timeToWords(3, 15));
        assertEquals("a quarter to four\nor\nfifteen to four", TimeWords.timeToWords(3, 45));
        // Minutes past 30 count toward the next hour, and 23 wraps to zero instead of becoming 24.
        assertEquals("ten to zero", TimeWords.timeToWords(23, 50));
        assertEquals("twenty-first", TimeWords.ordinal(21));
        // Zero has no ordinal and gives an empty string.
        assertEquals("", TimeWords.ordinal(0));
    }
}
