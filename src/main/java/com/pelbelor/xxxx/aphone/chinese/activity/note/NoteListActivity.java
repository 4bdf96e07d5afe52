/*
 * Note list activity with a no-argument launcher. Its screen is a single TextView with the title.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 笔记列表
 */
public class NoteListActivity extends BaseActivity {

    public static void start(Context context) {
        // No extras or flags are set, so the context must be able to start an activity directly.
        context.startActivity(new Intent(context, NoteListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("笔记列表");
        setContentView(title);
    }
}
