/*
 * Stand-in for RichText (com.zzhoujay.richtext, not served here): only the cache-directory set-up
 * the app calls when its home screen starts.
 */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    static File cacheDir;

    /**
     * 设置缓存目录：应用的外部缓存目录，没有时用内部缓存目录，其下的 richText 文件夹。
     */
    public static void initCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "richText");
        dir.mkdirs();
        cacheDir = dir;
    }
}
