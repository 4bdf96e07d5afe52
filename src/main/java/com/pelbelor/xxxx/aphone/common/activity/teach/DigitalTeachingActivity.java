/*
 * Opens a digital teaching aid for a book and module. Both start overloads build the same Intent,
 * and onCreate shows the book_name extra as its title.
 */
package com.pelbelor.xxxx.aphone.common.activity.teach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.teach.QuesQrHttpEntity;

import zhl.common.base.BaseActivity;

/**
 * 数字化教辅：写到调用方所需为止，按书和模块打开
 */
public class DigitalTeachingActivity extends BaseActivity {

    public static void start(Context context, int bookId, int moduleId, String bookName) {
        context.startActivity(new Intent(context, DigitalTeachingActivity.class)
                .putExtra("book_id", bookId).putExtra("module_id", moduleId).putExtra("book_name", bookName));
    }

    // 扫码进入：书和二维码所指的模块
    public static void start(Context context, QuesQrHttpEntity entity) {
        // A scanned QR entity maps model_id to the module id and passes an empty book name, so
        // this route shows a blank title.
        start(context, entity.book_id, entity.model_id, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("book_name"));
        setContentView(title);
    }
}
