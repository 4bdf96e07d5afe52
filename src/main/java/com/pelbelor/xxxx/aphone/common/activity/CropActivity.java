/*
 * Shows the image to be cropped: start passes a file path, and onCreate decodes that file into an
 * ImageView that fills the page.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import zhl.common.base.BaseActivity;

/**
 * 图片裁剪页（只写到调用方用到的部分）：显示要裁剪的图片
 */
public class CropActivity extends BaseActivity {

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, CropActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // BitmapFactory.decodeFile returns null for a path it cannot decode, which leaves the
        // ImageView empty rather than failing.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        setContentView(image);
    }
}
