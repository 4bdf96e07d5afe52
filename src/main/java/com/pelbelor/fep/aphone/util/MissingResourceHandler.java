/*
 * Shows a dialog saying a level's resource is missing and lets the user skip it. Skipping an
 * unscored resource (score below 0) first records score 0 with request 239, and a successful reply
 * posts a CourseResourceEvent carrying the updated entity. show, onResourceError and
 * handleEmptyResource all lead to the same dialog.
 */
package com.pelbelor.fep.aphone.util;

import androidx.annotation.NonNull;
import android.view.View;

import de.greenrobot.event.EventBus;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.fep.aphone.event.CourseResourceEvent;
import com.pelbelor.fep.aphone.ui.CommonDialog;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestManager;
import zhl.common.request.RequestFactory;

public class MissingResourceHandler implements RequestCallback {
    private CourseResourceEntity resourceEntity;
    private BaseActivity host;
    /**
     * When true, skipping closes the host activity, either directly or after a successful 239
     * reply.
     */
    private boolean finishOnSkip;

    public MissingResourceHandler(@NonNull BaseActivity host, @NonNull CourseResourceEntity resourceEntity, boolean finishOnSkip) {
        this.host = host;
        this.resourceEntity = resourceEntity;
        this.finishOnSkip = finishOnSkip;
    }

    public void show() {
        buildDialog().show();
    }

    public void onResourceError() {
        show();
    }

    public void handleEmptyResource() {
        show();
    }

    /**
     * A new dialog is built on each show; only the positive button is set, so cancelling it does
     * nothing further.
     */
    private CommonDialog buildDialog() {
        final CommonDialog dialog = new CommonDialog(host);
        dialog.setMessage("关卡资源不存在")
                .setCancelable(true)
                .setPositiveButton("跳过", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // score is set to 0 locally before the request is sent, so the posted
                        // event carries 0, and the value stays 0 even if the request fails.
                        if (resourceEntity.score < 0) {
                            resourceEntity.score = 0;
                            MissingResourceHandler.this.host.showLoading();
                            RequestManager.execute(RequestFactory.create(239, resourceEntity), MissingResourceHandler.this);
                        } else if (finishOnSkip) {
                            MissingResourceHandler.this.host.finish();
                        }
                    }
                });
        return dialog;
    }

    @Override
    public void onSuccess(Request2 request, AbsResult config) {
        host.hideLoading();
        // On success, EventBus subscribers receive the updated entity; on any failure only a toast
        // is shown and the host stays open.
        if (config.isSuccess()) {
            EventBus.getDefault().post(new CourseResourceEvent(resourceEntity));
            if (finishOnSkip) {
                host.finish();
            }
        } else {
            host.showToast(config.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        host.hideLoading();
        host.showToast(msg);
    }
}
