/*
 * Stand-in for PictureSelector's result callback (the picker library is not served here).
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
