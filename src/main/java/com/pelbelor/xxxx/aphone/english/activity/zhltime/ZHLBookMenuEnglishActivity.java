/*
 * English picture-book menu screen, started with a book id under BOOK_ID; onCreate shows that id
 * as text.
 */
package com.pelbelor.xxxx.aphone.english.activity.zhltime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 英语绘本目录（书架打开一本英语绘本）
 */
public class ZHLBookMenuEnglishActivity extends BaseActivity {
    private static final String KEY_BOOK_ID = "BOOK_ID";

    public static void start(Context context, int bookId) {
        Intent intent = new Intent(context, ZHLBookMenuEnglishActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // getIntExtra falls back to 0 when the extra is absent, so a launch not made through start
        // shows 0.
        title.setText(String.valueOf(getIntent().getIntExtra(KEY_BOOK_ID, 0)));
        setContentView(title);
    }
}
