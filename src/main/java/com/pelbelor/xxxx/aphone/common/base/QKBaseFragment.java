/*
 * Base fragment for pages that load through a Resource. handleResource always hides the loading
 * indicator first, then shows a toast only when the status is ERROR.
 */
package com.pelbelor.xxxx.aphone.common.base;

import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;

import zhl.common.base.BaseFragment;

/**
 * 页面碎片基类：收起加载框，出错时提示
 */
public class QKBaseFragment extends BaseFragment {

    protected void handleResource(Resource<String> resource) {
        hideLoading();
        if (resource != null && resource.status == Resource.Status.ERROR) {
            // A null message falls back to the fixed failure text, so the toast always has
            // something to show.
            toast(resource.message == null ? "加载失败" : resource.message);
        }
    }
}
