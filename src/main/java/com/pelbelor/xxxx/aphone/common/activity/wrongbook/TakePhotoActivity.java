/*
 * Opens the system camera on first creation and finishes as soon as the camera returns, whatever
 * the result, so the user lands back on the page that started it.
 */
package com.pelbelor.xxxx.aphone.common.activity.wrongbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import zhl.common.base.BaseActivity;

/**
 * 拍照：打开系统相机，拍完回到来源页
 */
public class TakePhotoActivity extends BaseActivity {
    // 拍题录入错题本
    public static final int TYPE_ENTER_BOOK = 1;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, TakePhotoActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start launches the camera; after recreation savedInstanceState is non-null,
        // so the capture is not started twice. The type extra doubles as the request code and
        // defaults to TYPE_ENTER_BOOK.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), getIntent().getIntExtra("type", TYPE_ENTER_BOOK));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
