/*
 * Stand-in for the app maker's Fresco helper module (com.pelbelor.fresco, not served), written from
 * the app's calls: the Uri forms that SimpleDraweeView and ImageView are given.
 */
package com.pelbelor.fresco.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FrescoUtils {

    /** 网络或本地地址；空地址为 null（不显示） */
    public static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static Uri getImageUri(String url) {
        return toUri(url);
    }

    /** 本地文件 */
    public static Uri getUri(String path) {
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }

    /** 应用内图片资源：res:///id */
    public static Uri getResourceUri(int resId) {
        return Uri.parse("res:///" + resId);
    }

    public static Uri getResUri(int resId) {
        return getResourceUri(resId);
    }

    public static void displayImage(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    public static void display(SimpleDraweeView view, Uri uri) {
        displayImage(view, uri);
    }
}
