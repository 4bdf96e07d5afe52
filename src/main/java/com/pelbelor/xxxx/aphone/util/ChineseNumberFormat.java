/*
 * Converts non-negative ints to Chinese text, either as a shortened count with one decimal and a 千
 * or 万 suffix, or spelled out in full in Chinese numerals. toChineseNumber cuts the number into
 * four-digit groups from the low end and renders each group with sectionToChinese. It appends the
 * group unit from CHINESE_BIG_UNITS and puts a 零 between groups where a gap needs one.
 */
package com.pelbelor.xxxx.aphone.util;

public class ChineseNumberFormat {

    private static String[] CHINESE_DIGITS = new String[] {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static String[] CHINESE_SMALL_UNITS = {"", "十", "百", "千"};

    private static String[] CHINESE_BIG_UNITS = {"", "万", "亿"};

    public static String formatWanPlus( int number) {
        String result = String.valueOf(number);
        // Integer division drops the remainder, so 25999 gives "2万+"; anything below 10000,
        // negatives included, comes back as plain digits.
        if (number >= 10000) {
            result = number / 10000 + "万+";
        }
        return result;
    }
    public static String formatCompactChinese (int number) {
        String result = String.valueOf(number);
        // String.format uses the default locale, so the decimal mark may vary; 1200 gives "1.2千"
        // and 15000 gives "1.5万".
        if (number >= 1000 && number < 10000) {
            result = String.format("%.1f", number*1.0f/1000) + "千";
        } else if (number >= 10000) {
            result = String.format("%.1f", number*1.0f/10000) + "万";
        }
        return result;
    }

    public static String formatWan(int number) {
        String result = String.valueOf(number);
        if (number >= 10000) {
            result = String.format("%.1f", number*1.0f/10000) + "万";
        }
        return result;
    }

    public static String toChineseNumber(int number) {
        if (number == 0) {
            return CHINESE_DIGITS[0];
        }
        int sectionNumber = 0;
        boolean needZero = false;
        String result = "";
        while (number > 0) {
            int section = number % 10000;
            // A lower group of 1–999 had a leading zero, so one 零 goes before it: 10005 becomes
            // "五", then "零五", then "一万零五".
            if (needZero) {
                result = CHINESE_DIGITS[0] + result;
            }
            String sectionCh = sectionToChinese(section);
            if (section != 0) {
                sectionCh += CHINESE_BIG_UNITS[sectionNumber];
            }
            result = sectionCh + result;
            needZero = section < 1000 && section > 0;
            number = number / 10000;
            sectionNumber++;
        }
        // A leading 一 before 十 is dropped, e.g. 15 becomes "十五" and 100000 ("一十万") becomes "十万";
        // the check at 61 covers longer results such as "一十五万" becoming "十五万".
        if ((result.length() == 2 || result.length() == 3) && result.contains("一十")) {
            result = result.substring(1,result.length());
        }
        if (result.indexOf("一十") == 0) {
            return result.replaceFirst("一十", "十");
        }
        return result;
    }

    public static String formatCompactEnglish(int number) {
        String result = String.valueOf(number);
        if (number >= 1000 && number < 10000) {
            result = String.format("%.1f", number*1.0f/1000) + "K";
        } else if (number >= 10000) {
            result = String.format("%.1f", number*1.0f/10000) + "W";
        }
        return result;
    }
    
    public static String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        int unitPos = 0;
        // zero starts true so trailing zeros add nothing, and a run of inner zeros adds a single
        // 零: 1005 gives "一千零五", 1010 gives "一千零一十", and 0 gives "".
        boolean zero = true;
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!zero) {
                    zero = true;
                    sb.insert(0, CHINESE_DIGITS[0]);
                }
            } else {
                zero = false;
                sb.insert(0, CHINESE_SMALL_UNITS[unitPos]);
                sb.insert(0, CHINESE_DIGITS[v]);
            }
            unitPos++;
            section = section / 10;
        }
        return sb.toString();
    }
}
