/*
 * Checks that DubTimeUtil.convert turns subtitle times into milliseconds, e.g. "00:01:02,500" is
 * 60000 + 2000 + 500 = 62500, and "3.5" is 3500.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DubTimeUtilTest {

    @Test
    public void convertsSubtitleTimesToMillis() {
        assertEquals(62500, DubTimeUtil.convert("00:01:02,500"));
        assertEquals(3600000, DubTimeUtil.convert("1:00:00,000"));
        assertEquals(62250, DubTimeUtil.convert("01:02.25"));
        assertEquals(3500, DubTimeUtil.convert("3.5"));
    }
}
