/*
 * Picture-book detail screen: start puts the book id and type under shared key constants, and
 * onCreate shows the id.
 */
package com.pelbelor.xxxx.aphone.english.activity.zhltime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 绘本详情（书架打开一本语文绘本，类型 3）
 */
public class ZHLBookInfoActivity extends BaseActivity {
    private static final String KEY_BOOK_ID = "BOOK_ID";
    private static final String KEY_BOOK_TYPE = "BOOK_TYPE";

    public static void start(Context context, int bookId, int bookType) {
        Intent intent = new Intent(context, ZHLBookInfoActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        intent.putExtra(KEY_BOOK_TYPE, bookType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // A launch without BOOK_ID shows 0, the getIntExtra default; BOOK_TYPE is carried but not
        // displayed.
        title.setText(String.valueOf(getIntent().getIntExtra(KEY_BOOK_ID, 0)));
        setContentView(title);
    }
}
