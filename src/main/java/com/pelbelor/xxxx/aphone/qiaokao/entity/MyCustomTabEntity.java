/*
 * Minimal CustomTabEntity for the FlycoTabLayout library that supplies only a title; both icon
 * getters return 0 in place of a resource id.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class MyCustomTabEntity implements CustomTabEntity {

    private String tableTitle;

    public MyCustomTabEntity(String tableTitle) {
        this.tableTitle = tableTitle;
    }

    @Override
    public String getTabTitle() {
        return tableTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
