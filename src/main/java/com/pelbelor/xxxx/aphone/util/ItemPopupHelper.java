/*
 * Both showGuide overloads lay a full-screen, semi-transparent black TextView over root, then
 * remove it and call the listener on a single tap. The first overload runs once per key: it
 * returns early when CacheUtils already holds true for that key. The second shows every time, with
 * its text pushed down by y.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.utils.CacheUtils;

/**
 * 首次进入时的引导层：点一下关闭，记下 key，之后不再显示
 */
public class ItemPopupHelper {

    public interface GuideListener {
        void onGuideFinish();
    }

    public static void showGuide(Activity activity, ViewGroup root, String key, GuideListener listener) {
        // An already-seen key returns early without calling the listener.
        if (CacheUtils.getBoolean(activity, key, false)) {
            return;
        }
        TextView guide = new TextView(activity);
        guide.setId(R.id.welcome_guide);
        guide.setText(R.string.start_welcome_guide);
        guide.setGravity(Gravity.CENTER);
        guide.setTextColor(activity.getResources().getColor(R.color.start_text_light));
        guide.setBackgroundColor(0x99000000);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(guide);
                // The flag is written only when the guide is tapped, so closing the screen before
                // a tap shows the guide again next time.
                CacheUtils.putBoolean(activity, key, true);
                listener.onGuideFinish();
            }
        });
        root.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 练习页引导：在 y 处显示键盘用法提示（竖式另有说明），点一下关闭并回调
     */
    public static void showGuide(Activity activity, ViewGroup root, int y, boolean isShu, ItemClickListener listener) {
        TextView guide = new TextView(activity);
        guide.setId(R.id.math_practice_guide);
        guide.setText(isShu ? R.string.math_practice_guide_shu : R.string.math_practice_guide);
        guide.setGravity(Gravity.CENTER_HORIZONTAL);
        // Top padding of y pixels places the centred text at that height inside the full-screen
        // overlay.
        guide.setPadding(0, y, 0, 0);
        guide.setTextColor(activity.getResources().getColor(R.color.white));
        guide.setBackgroundColor(0x99000000);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(guide);
                // The listener is always called with null data and position 0, and must not be
                // null.
                listener.onClickItem(null, 0);
            }
        });
        root.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
