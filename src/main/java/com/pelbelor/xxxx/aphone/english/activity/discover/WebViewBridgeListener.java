/*
 * Answers the web view's JavaScript bridge by delegating to CommonWebViewActivity. Picture editing
 * opens PicEditActivity for a result, and printing first prepares the web view and records a click
 * statistic. Loading show and hide map onto the activity's dialog. A capture either grabs the web
 * view itself after a delay or reads from a given source.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelbelor.xxxx.aphone.common.activity.PicEditActivity;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

class WebViewBridgeListener implements ProgressWebView.JsBridgeListener {
    final CommonWebViewActivity activity;

    WebViewBridgeListener(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditPicture(final String picPath, final String picId) {
        final Intent intent = new Intent(this.activity.context, PicEditActivity.class);
        intent.putExtra("KEY_EDIT_PIC_PATH", picPath);
        intent.putExtra("KEY_EDIT_PIC_ID", picId);
        // The edited picture comes back to the activity under request code 4001.
        this.activity.startActivityForResult(intent, 4001);
    }

    @Override
    public void onPrint(final int index) {
        this.activity.mWebView.prepareForPrint();
        StatisticsUtil.onPrintClick();
        // Any value but 0 (PERMISSION_GRANTED) means fine location is not granted. A purpose
        // dialog is then shown, and printing waits on the LocationPermissionListener, which
        // carries the index.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            PermissionPurposeDialog.newInstance("\u5f00\u542f\u5730\u7406\u4f4d\u7f6e\u6743\u9650", "\u5982\u9700\u6b63\u5e38\u4f7f\u7528\u6253\u5370\u529f\u80fd\uff0c\u9700\u5f00\u542f\u83b7\u53d6\u5730\u7406\u4f4d\u7f6e\u6743\u9650\uff0c\u7528\u4e8e\u8fde\u63a5\u84dd\u7259\u8bbe\u5907", new LocationPermissionListener(this, index)).show(this.activity.getSupportFragmentManager());
        } else {
            this.activity.startPrint(index);
        }
    }

    @Override
    public void onHideLoading() {
        this.activity.hideLoadingDialog();
    }

    @Override
    public void onShowLoading() {
        this.activity.showLoadingDialog("\u622a\u5c4f\u5904\u7406\u4e2d");
    }

    @Override
    public void onCapture(final String path, final int index, final boolean finishAfter, final String source, final boolean dither) {
        // A null or empty source captures the web view itself 500 ms later; otherwise the source
        // and path go to captureFromSource.
        if (TextUtils.isEmpty(source)) {
            this.activity.handler.postDelayed(new DelayedWebViewTask(this, path, index, finishAfter, dither), 500L);
        } else {
            this.activity.captureFromSource(source, path);
        }
    }
}
