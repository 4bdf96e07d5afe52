/*
 * Keeps two flags in the "eye_shield" preferences: "open", whether the filter is on (default
 * false), and "tip_enabled", whether the reminder is on (default true). attach adds a full-screen
 * warm translucent view on top of an activity's decor view when the filter is open. The single
 * instance tracks only the last overlay, and each attach first removes it. A change to "open"
 * therefore takes effect on the next attach.
 */
package com.pelbelor.xxxx.aphone.util.eyeshield;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 护眼模式：开启时在界面上盖一层暖色半透明滤镜
 */
public class EyeShieldManager {

    private static EyeShieldManager instance;
    /**
     * Overlay added by the latest attach, or null.
     */
    private View filterView;

    public static EyeShieldManager getInstance() {
        if (instance == null) {
            instance = new EyeShieldManager();
        }
        return instance;
    }

    public boolean isOpen() {
        return OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("eye_shield", Context.MODE_PRIVATE).getBoolean("open", false);
    }

    /**
     * 护眼弹窗提醒是否开启，默认开启
     */
    public boolean isEnabled() {
        return OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("eye_shield", Context.MODE_PRIVATE).getBoolean("tip_enabled", true);
    }

    public void setEnabled(boolean enabled) {
        OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("eye_shield", Context.MODE_PRIVATE).edit().putBoolean("tip_enabled", enabled).apply();
    }

    public void setOpen(boolean open) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("eye_shield", Context.MODE_PRIVATE).edit().putBoolean("open", open).apply();
    }

    public void attach(Activity activity) {
        // Removes any earlier overlay first, so repeated attach calls never stack filters.
        release();
        if (!isOpen()) {
            return;
        }
        filterView = new View(activity);
        // Orange at alpha 60 of 255.
        filterView.setBackgroundColor(Color.argb(60, 255, 160, 0));
        // Not clickable, so touches pass through to the views underneath.
        filterView.setClickable(false);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(filterView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void release() {
        // The parent check covers an overlay that is already detached, e.g. when its activity's
        // window is gone.
        if (filterView != null && filterView.getParent() != null) {
            ((ViewGroup) filterView.getParent()).removeView(filterView);
        }
        filterView = null;
    }
}
