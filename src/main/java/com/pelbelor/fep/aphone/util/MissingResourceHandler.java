package com.pelbelor.fep.aphone.util;

import android.support.annotation.NonNull;
import android.view.View;

import c.a.a.d;

import com.pelbelor.fep.aphone.entity.course.CourseResourceEntity;
import com.pelbelor.fep.aphone.event.CourseResourceEvent;
import com.pelbelor.fep.aphone.ui.CommonDialog;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestExecutor;
import zhl.common.request.RequestFactory;

public class MissingResourceHandler implements RequestCallback {
    private CourseResourceEntity resourceEntity;
    private BaseActivity host;
    private boolean finishOnSkip;

    public MissingResourceHandler(@NonNull BaseActivity host, @NonNull CourseResourceEntity resourceEntity, boolean finishOnSkip) {
        this.host = host;
        this.resourceEntity = resourceEntity;
        this.finishOnSkip = finishOnSkip;
    }

    public void show() {
        buildDialog().show();
    }

    private CommonDialog buildDialog() {
        final CommonDialog dialog = new CommonDialog(host);
        dialog.setMessage("关卡资源不存在")
                .setCancelable(true)
                .setPositiveButton("跳过", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (resourceEntity.score < 0) {
                            resourceEntity.score = 0;
                            MissingResourceHandler.this.host.showLoading();
                            RequestExecutor.execute(RequestFactory.create(239, resourceEntity), MissingResourceHandler.this);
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
        if (config.isSuccess()) {
            d.a().d(new CourseResourceEvent(resourceEntity));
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
