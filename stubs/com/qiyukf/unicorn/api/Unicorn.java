/*
 * Stand-in for the Qiyu customer-service SDK's Unicorn (not served here): keeps the SDK options and
 * the signed-in state of the service session, which logout ends.
 */
package com.qiyukf.unicorn.api;

public class Unicorn {

    private static Object options;
    private static boolean loggedIn = true;

    public static void logout() {
        loggedIn = false;
    }

    public static boolean updateOptions(Object newOptions) {
        options = newOptions;
        return true;
    }
}
