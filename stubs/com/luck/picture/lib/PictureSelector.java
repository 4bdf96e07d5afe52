/*
 * Stand-in for PictureSelector (the picker library is not served here): opening the gallery starts
 * the picker action for a result; the picked files come back through obtainMultipleResult, which
 * hands back the files the result Intent carries (as the library's own picker screen returns them).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    public static final String ACTION_PICK = "com.luck.picture.lib.PICK";
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_MIME_TYPES = "mime_types";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void open(int requestCode) {
        activity.startActivityForResult(new Intent(ACTION_PICK), requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
        ArrayList<String> types = data == null ? null : data.getStringArrayListExtra(EXTRA_MIME_TYPES);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                // The library reads parcelled LocalMedia back from the result. This rebuilds each
                // one from a path string, uses image/jpeg when no type list came, and sets
                // duration to zero.
                result.add(new LocalMedia(paths.get(i), 0, 0, types == null ? "image/jpeg" : types.get(i)));
            }
        }
        return result;
    }
}
