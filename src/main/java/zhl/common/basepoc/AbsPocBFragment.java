/*
 * Base fragment that bundles the shared UI helpers, the network request wiring and analytics hooks
 * that page fragments build on. Every request sent through it is tagged with this fragment's
 * hashCode, so onDestroy can cancel them all with one cancelByTag call and clear pending handler
 * posts. setUserVisibleHint updates userVisible and routes to onUserVisible or onUserInvisible,
 * and onUserVisible in turn calls the onLazyLoad hook. The progress dialog layout is a static id
 * shared by every instance, so setLoadingLayout should run before any progress dialog is shown.
 */
package zhl.common.basepoc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.CachePolicy;
import com.lidroid.xutils.R;

import analytics.Analytics;
import s9.PageNameUtils;

import zhl.common.base.ErrorDialogFragment;
import zhl.common.base.ProgressDialogFragment;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;
import zhl.common.utils.AppStorage;

public class AbsPocBFragment extends Fragment implements View.OnClickListener {

    protected Context context;
    protected boolean userVisible;
    protected Handler handler = new Handler();
    /**
     * Static, so one id serves every instance of every subclass; it holds 0 until setLoadingLayout
     * is called.
     */
    private static int loadingLayout;

    @Override
    public void onClick(View v) {

    }

    public static void showCenterToast(Context context, String text) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.simple_toast, null);
        TextView textView = toastView.findViewById(R.id.tv_title);
        textView.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public static void setLoadingLayout(int layout) {
        loadingLayout = layout;
    }

    /**
     * 显示进度对话框
     */
    protected void showProgressDialog() {
        new ProgressDialogFragment.Builder(getActivity(), loadingLayout).setCancelable(false).show();
    }

    /**
     * 显示进度对话框,并显示自定义消息
     */
    protected void showProgressDialogWithMessage(String message) {
        new ProgressDialogFragment.Builder(getActivity(), loadingLayout).setMessage(message).setCancelable(false).show();
    }

    /**
     * 显示错误对话框,message显示在对话框上,listener设置点击事件
     */
    protected void showErrorDialog(String message, DialogInterface.OnClickListener listerner) {
        // A null or empty message is replaced by a fixed default text, so the dialog never shows a
        // blank message.
        if (message == null || message.equals("")) {
            message = "网络异常";
        }
        new ErrorDialogFragment.Builder(getActivity()).setMessage(message).setOnClickListener(listerner).show();
    }

    /**
     * 隐藏进度对话框
     */
    protected void hideProgressDialog() {
        ProgressDialogFragment.dismiss(getActivity());
    }

    public void onFirstShow() {
    }

    public void onDataRefresh() {

    }

    /**
     * 中间显示Toast
     */
    public void toast(int msgId) {
        // getActivity() returns null once the fragment is detached, so a late call shows nothing
        // instead of using a missing context.
        if (getActivity() != null) {
            Toast toast = Toast.makeText(getActivity(), msgId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void cancelRequest(Request2 request) {
        request.cancel();
    }

    /**
     * 非空消息以居中Toast显示
     */
    public void showMessage(String msg) {
        // Skips the toast when detached or when AppStorage.isEmpty reports the message as empty.
        if (getActivity() != null && !AppStorage.isEmpty(msg)) {
            showCenterToast(getActivity(), msg);
        }
    }

    /**
     * 页面打点 - 在onPause中执行
     */
    public void trackPage() {
        // The runtime class name is used, so each subclass reports its own page name without
        // overriding this method.
        String pageName = getClass().getSimpleName();
        pageName = PageNameUtils.toPageName(pageName);
        String pageId = "pageName";
        // The event is sent as a two-element array: the fixed key first, then the converted page
        // name.
        Analytics.getInstance().onEvent(new String[]{pageId, pageName});
    }


    /**
     * 发送请求
     */
    public void sendRequest(Request2 request) {
        // The tag must be set before execute so that onDestroy's cancelByTag(hashCode()) can find
        // and cancel this request.
        request.setTag(this.hashCode());
        RequestManager.execute(request, null);
    }

    /**
     * 发送带结果监听的请求
     */
    public void sendRequestWithListener(Request2 request, RequestCallback requestCallback) {
        request.setTag(this.hashCode());
        RequestManager.execute(request, requestCallback);
    }

    /**
     * 发送带缓存策略的请求
     */
    public void sendRequestWithCachePolicy(Request2 request, RequestCallback requestCallback, CachePolicy cachePolicy) {
        request.setTag(this.hashCode());
        RequestManager.executeWithCache(request, requestCallback, cachePolicy);
    }

    /**
     * 发送可取消的请求
     */
    public void sendCancelableRequest(final Request2 request, RequestCallback requestCallback) {
        // The dialog is shown before the request starts, and cancelling the dialog cancels this
        // same request through the final reference captured by the listener.
        new ProgressDialogFragment.Builder(getActivity(), loadingLayout).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest(request);
            }
        }).show();
        request.setTag(this.hashCode());
        RequestManager.execute(request, requestCallback);
    }

    /**
     * 发送可取消并带缓存策略的请求
     */
    public void sendCancelableRequestWithCachePolicy(final Request2 request, RequestCallback requestCallback, CachePolicy cachePolicy) {
        new ProgressDialogFragment.Builder(getActivity(), loadingLayout).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest(request);
            }
        }).show();
        request.setTag(this.hashCode());
        RequestManager.executeWithCache(request, requestCallback, cachePolicy);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // A null token matches every callback and message, so no delayed work posted to handler
        // runs after destruction.
        handler.removeCallbacksAndMessages(null);
        // Cancels every request still tagged with this fragment's hashCode, covering all the send
        // methods above.
        RequestManager.cancelByTag(this.hashCode());
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is set before the hook runs, so overrides of onUserVisible or onUserInvisible
        // read the current state.
        if (isVisibleToUser) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    /**
     * Fragment可见时执行
     */
    protected void onLazyLoad() {

    }

    /**
     * Fragment不可见时执行
     */
    protected void onUserInvisible() {

    }

    /**
     * Fragment可见时执行
     */
    protected void onUserVisible() {
        // Runs each time the fragment becomes visible, not only the first time, so onLazyLoad
        // overrides must tolerate repeated calls.
        onLazyLoad();
    }

    @Override
    public void onPause() {
        // The page event is recorded before super.onPause, and onPagePause below pairs with the
        // onPageResume call in onResume.
        trackPage();
        super.onPause();
        // 页面数据统计
        Analytics.getInstance().onPagePause(this.getClass().getSimpleName(), getActivity().getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().onPageResume();
    }
}
