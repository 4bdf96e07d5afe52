/*
 * Base fragment that tags its requests with itself so onDestroy can cancel them, and shares the
 * loading dialog of its host BaseActivity. It turns resume, pause, hide/show changes and ViewPager
 * visibility hints into onVisible and onInvisible calls, so subclasses override those two hooks
 * instead of the lifecycle methods. The remaining init hooks are empty.
 */
package zhl.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;

/**
 * 页面基类：发请求（以本页为tag，销毁时取消）、提示、加载框和显隐回调
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context context;
    protected Context mContext;
    protected Activity hostActivity;
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.hostActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests sent through execute, since each of them carries this fragment as
        // its tag.
        RequestManager.cancelByTag(this);
        // Removes every pending runnable and message on the handler, so none of that work runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its host, so visibility is reported only when the
        // fragment is not hidden.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported even when the fragment is already hidden, so onInvisible can fire twice in a
        // row: once on hide, then again on pause.
        onInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    /**
     * ViewPager 翻页时（页已 resume）也算显示/隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only once the fragment is resumed; before that, super just stores the hint.
        if (isResumed()) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    public void initComponentEvent() {
    }

    public void initComponentValue() {
    }

    public void initEvents() {
    }

    public void initData() {
    }

    public void setListeners() {
    }

    public void initViews() {
    }

    protected void onInvisible() {
    }

    public void execute(Request2 request, RequestCallback callback) {
        request.setTag(this);
        RequestManager.execute(request, callback);
    }

    public void executeRequest(Request2 request, RequestCallback callback) {
        execute(request, callback);
    }

    public void executeWithLoading(Request2 request, RequestCallback callback) {
        showLoading();
        execute(request, callback);
    }

    public void showLoading() {
        // Relies on the host being a BaseActivity; for any other host, no dialog appears.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void toast(String msg) {
        // context is set in onAttach; before attachment, the toast is skipped without any notice.
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String msg) {
        toast(msg);
    }
}
