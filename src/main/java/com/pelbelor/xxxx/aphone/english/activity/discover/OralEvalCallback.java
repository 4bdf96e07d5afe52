/*
 * Forwards oral evaluation events to the web page, posting each one onto the web view so that
 * excuteScript runs on the view's thread.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import com.google.gson.Gson;
import com.pelbelor.xxxx.aphone.qiaokao.entity.OralEvalResult;
import com.pelbelor.xxxx.aphone.qiaokao.util.OralEvalManager;
import com.pelbelor.xxxx.aphone.summer.utils.JsStringUtil;

class OralEvalCallback implements OralEvalManager.OralEvalListener {
    final OralEvalTask task;

    OralEvalCallback(final OralEvalTask task) {
        this.task = task;
    }

    @Override
    public void onHideTip() {
        this.task.activity.mWebView.post(() -> task.activity.excuteScript("javascript:hideWebTip()"));
    }

    @Override
    public void onResult(final OralEvalResult result) {
        this.task.activity.mWebView.post(() -> {
            // Gson serialises the result and JsStringUtil escapes it, so the JSON fits inside the
            // double-quoted argument of oralEvalCallback.
            final String evalResult = "javascript:oralEvalCallback(\"" + JsStringUtil.escape(new Gson().toJson(result)) + "\")";
            task.activity.excuteScript(evalResult);
        });
    }
}
