/*
 * Checks a password against the 6 to 16 non-space, letter-plus-digit rule and supplies the
 * matching hint text.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 密码规则：6-16 位，须同时含字母和数字，不含空格
 */
public class PasswordUtils {

    public static boolean isValid(String pwd) {
        // Example: abc123 passes, abcdef has no digit, ab 123 contains a space and a 17-character
        // string is too long; null returns false.
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)\\S{6,16}$");
    }

    public static String getRuleHint() {
        return "密码须为6-16位，同时包含字母和数字";
    }
}
