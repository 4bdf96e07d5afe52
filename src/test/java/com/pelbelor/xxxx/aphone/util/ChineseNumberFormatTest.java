/*
 * Plain JVM tests pinning how ChineseNumberFormat spells numbers in Chinese and shortens large
 * counts.
 */
package com.pelbelor.xxxx.aphone.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ChineseNumberFormatTest {

    @Test
    public void toChineseNumberPutsOneZeroForAGapInsideAndBetweenGroups() {
        // 1005 has a gap inside the thousands group, and 10050 has one between the ten-thousands
        // and the tens; each gap gets one 零. 15 drops the leading 一 before 十, and 110000 has no
        // trailing 零.
        assertEquals("一千零五", ChineseNumberFormat.toChineseNumber(1005));
        assertEquals("一万零五十", ChineseNumberFormat.toChineseNumber(10050));
        assertEquals("十五", ChineseNumberFormat.toChineseNumber(15));
        assertEquals("十一万", ChineseNumberFormat.toChineseNumber(110000));
        assertEquals("零", ChineseNumberFormat.toChineseNumber(0));
    }

    @Test
    public void formatWanPlusTruncatesToWholeTenThousands() {
        assertEquals("9999", ChineseNumberFormat.formatWanPlus(9999));
        // 25000 gives "2万+", not 3, so the ten-thousands count is truncated, not rounded. Values
        // below 10000 are printed unchanged.
        assertEquals("2万+", ChineseNumberFormat.formatWanPlus(25000));
    }

    @Test
    public void formatCompactChineseUsesThousandsThenTenThousands() {
        Locale before = Locale.getDefault();
        // Locale.US fixes the decimal separator as a point. The finally block restores the
        // previous default so other tests keep their locale.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("999", ChineseNumberFormat.formatCompactChinese(999));
            assertEquals("1.5千", ChineseNumberFormat.formatCompactChinese(1500));
            // 12345 is 1.2345 ten-thousands and prints with one decimal as 1.2万. 1500 stays under
            // ten thousand and uses 千.
            assertEquals("1.2万", ChineseNumberFormat.formatCompactChinese(12345));
        } finally {
            Locale.setDefault(before);
        }
    }
}
