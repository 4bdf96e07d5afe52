/*
 * Stand-in for BigImageView's progress indicator interface (com.github.piasy:BigImageView, not
 * served here): the callbacks the app's indicator implements.
 */
package com.github.piasy.biv.indicator;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

public interface ProgressIndicator {

    View getView(BigImageView parent);

    void onStart();

    void onProgress(int progress);

    void onFinish();
}
