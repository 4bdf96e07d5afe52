/*
 * Shows a short Toast with the given text from the given context.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils2 {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
