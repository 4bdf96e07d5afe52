/*
 * Stand-in for the app maker's image-url helper (com.pelbelor.image, not served), written from the
 * app's calls: the Uri a SimpleDraweeView is given for a url or an app drawable.
 */
package com.pelbelor.image.util;

import android.net.Uri;
import android.text.TextUtils;

public class ImageUrls {

    public static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static Uri build(String url) {
        return toUri(url);
    }

    public static Uri toUri(int resId) {
        return Uri.parse("res:///" + resId);
    }
}
