/*
 * Rebuilds the downloaded file's local path with ResourceDownloader, exposes it through a
 * FileProvider content URI, guesses its MIME type from the extension, and asks the system to open
 * it with ACTION_VIEW. A toast is shown when no app can open it.
 */
package com.pelbelor.xxxx.aphone.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.util.ResourceDownloader;

import java.io.File;

/**
 * 用系统里能打开的应用打开已下载的教辅资料
 */
public class FileUtils {

    public static void openFile(Context context, TeachDownLoadEntity entity) {
        ResourceFileEn fileEn = new ResourceFileEn();
        fileEn.id = entity.resource_url_id;
        fileEn.type = 21;
        fileEn.url = entity.resource_url;
        // The id, type and url on fileEn must match the values used at download time, or the path
        // found here will not be the downloaded file.
        File file = ResourceDownloader.getLocalFile(context, fileEn);
        // The authority must match a FileProvider declared for package + ".fileprovider", and the
        // file must lie under its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
