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
        SharedPreferences prefs = activity.getSharedPreferences("guide", Activity.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        final TextView guide = new TextView(activity);
        guide.setBackgroundColor(0x99000000);
        guide.setTextColor(Color.WHITE);
        guide.setGravity(Gravity.CENTER);
        guide.setText("1/" + steps);
        guide.setOnClickListener(v -> root.removeView(guide));
        root.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
