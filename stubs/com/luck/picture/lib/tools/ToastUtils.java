/*
 * Stand-in for PictureSelector's toast helper (com.luck.picture.lib, not served), written from the
 * app's call: a short toast.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
