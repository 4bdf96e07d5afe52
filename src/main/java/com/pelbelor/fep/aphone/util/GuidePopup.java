/*
 * Shows one-time hint overlays: guide checks a boolean under the key in the guide preferences and
 * sets it at once, then adds to root a translucent black TextView with the hint, which removes
 * itself on click.
 */
package com.pelbelor.fep.aphone.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 新功能引导：每个 key 只显示一次，覆盖在界面上，点击后关闭
 */
public class GuidePopup {

    public static void show(Activity activity, final ViewGroup root, String key, int steps) {
        // Full-screen overlay whose text is 1/ followed by steps, so steps 3 shows 1/3.
        guide(activity, root, key, "1/" + steps, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 指向头部第一个按钮（距左边margin像素）：点这里开始 */
    public static void showStartGuide(Activity activity, ViewGroup root, int margin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        guide(activity, root, "START_GUIDE", "点这里开始", params);
    }

    /** 提示左右滑动翻页 */
    public static void showSwipeGuide(Activity activity, ViewGroup root, ViewGroup.LayoutParams params) {
        guide(activity, root, "SWIPE_GUIDE", "左右滑动翻页", params);
    }

    private static void guide(Activity activity, final ViewGroup root, String key, String text, ViewGroup.LayoutParams params) {
        SharedPreferences prefs = activity.getSharedPreferences("guide", Activity.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return;
        }
        // The flag is saved before the view is added, so the hint counts as shown even if the user
        // never taps it or the screen closes first.
        prefs.edit().putBoolean(key, true).apply();
        final TextView guide = new TextView(activity);
        guide.setBackgroundColor(0x99000000);
        guide.setTextColor(Color.WHITE);
        guide.setGravity(Gravity.CENTER);
        guide.setText(text);
        guide.setOnClickListener(v -> root.removeView(guide));
        root.addView(guide, params);
    }
}
