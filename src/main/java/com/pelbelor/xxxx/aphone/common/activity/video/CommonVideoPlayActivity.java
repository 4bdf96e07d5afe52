/*
 * Plays a video. start passes orientation, URL, cover and title as extras, and onCreate uses only
 * the title, shown in a plain TextView, leaving landscape, url and cover unread.
 */
package com.pelbelor.xxxx.aphone.common.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 通用视频播放
 */
public class CommonVideoPlayActivity extends BaseActivity {

    public static void start(Context context, boolean landscape, String url, String cover, String title) {
        context.startActivity(new Intent(context, CommonVideoPlayActivity.class).putExtra("landscape", landscape)
                .putExtra("url", url).putExtra("cover", cover).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
