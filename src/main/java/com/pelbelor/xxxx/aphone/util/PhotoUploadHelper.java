/*
 * Lets the user pick a gallery image and uploads it. openAlbum starts the picker under the
 * caller's request code, and the activity forwards the result to onActivityResult. That method
 * decodes the image, hands it to the callback for display, encodes it as Base64 JPEG and sends it
 * through RequestManager, then reports uploadSuccess or cancel. setUploadCallback must be called
 * before any result arrives, because the callback is used without a null check.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelbelor.xxxx.aphone.common.entity.ReqUploadFile;
import com.pelbelor.xxxx.aphone.entity.UploadAvatarEntity;
import com.pelbelor.xxxx.aphone.english.entity.dubbing.UploadRespEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.utils.Base64Utils;

/**
 * 从相册选图并上传
 */
public class PhotoUploadHelper {
    private final Activity activity;
    private final int requestCode;
    private UploadCallback callback;

    /**
     * Of these methods, this class calls only getPhoto, uploadSuccess and cancel.
     */
    public interface UploadCallback {
        void getPhoto(Bitmap bitmap, Uri uri);

        void uploadSuccess(Bitmap bitmap, UploadAvatarEntity entity);

        void cancel();

        void uploadVideoSuccess(String file_id);

        void uploadVideoProgress(int progress);

        void getVideo(String videopath);
    }

    public PhotoUploadHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setUploadCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other features of the activity, so they are
        // left alone and the callback is not called.
        if (requestCode != this.requestCode) {
            return;
        }
        // A picker closed without a choice, a missing intent and an intent without a URI all end
        // as cancel.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.cancel();
            return;
        }
        Uri uri = data.getData();
        final Bitmap bitmap;
        // try-with-resources closes the stream even when decoding throws; any exception while
        // opening or reading the URI is reported as cancel.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            callback.cancel();
            return;
        }
        // decodeStream returns null when the data is not a decodable image, and that case is also
        // reported as cancel.
        if (bitmap == null) {
            callback.cancel();
            return;
        }
        // getPhoto fires before the upload starts, so the caller can show the picked image while
        // the request runs.
        callback.getPhoto(bitmap, uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        ReqUploadFile req = new ReqUploadFile();
        // Example: a content URI ending in /media/42 gives the file name 42.jpg.
        req.file_name = uri.getLastPathSegment() + ".jpg";
        req.file_data = Base64Utils.encode(out.toByteArray());
        RequestManager.execute(RequestFactory.create(60, req), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // A completed request whose getR() is false is reported as cancel, the same as a
                // network failure.
                if (!result.getR()) {
                    callback.cancel();
                    return;
                }
                // The result body is cast to UploadRespEntity, and its image id and URL are passed
                // on together with the decoded bitmap.
                UploadRespEntity resp = (UploadRespEntity) result.getT();
                UploadAvatarEntity entity = new UploadAvatarEntity();
                entity.image_id = resp.image_id;
                entity.image_url = resp.image_url;
                callback.uploadSuccess(bitmap, entity);
            }

            @Override
            public void onFailure(Request2 request, String errorMessage) {
                callback.cancel();
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; the picker opens when that permission was
        // granted.
        if (requestCode == this.requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        }
    }
}
