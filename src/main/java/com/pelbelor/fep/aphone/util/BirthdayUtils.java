/*
 * Turns a birthday given in epoch seconds into whole years of age and a star-sign name in Chinese,
 * reading the calendar fields in the device's default time zone.
 */
package com.pelbelor.fep.aphone.util;

import java.util.Calendar;

/**
 * 由生日（秒）算年龄和星座
 */
public class BirthdayUtils {

    /** 每月中下一个星座开始的日子（1月到12月） */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries: index month holds the sign a month starts in, and month + 1 the next one;
     * day 25 of December (month 11) reaches 22, so it gets the trailing 摩羯座 entry.
     */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    private static Calendar calendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }

    /**
     * 周岁：今年的生日还没到就少一岁
     */
    public static int getAge(long birthday) {
        Calendar birth = calendar(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Same month, with today on day 14 and the birthday on day 15: the year difference drops
        // by one.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static String getConstellation(long birthday) {
        Calendar birth = calendar(birthday);
        int month = birth.get(Calendar.MONTH);
        return birth.get(Calendar.DAY_OF_MONTH) < SIGN_START_DAYS[month] ? SIGNS[month] : SIGNS[month + 1];
    }
}
