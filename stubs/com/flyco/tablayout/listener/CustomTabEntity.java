/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (not served here): a tab's title and its two icon
 * resource ids.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
