package zhl.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;

/**
 * 界面基类：登记到ActivityStack，发请求（以本界面为tag，销毁时取消），提示和加载框
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    protected Context mContext;
    protected Activity mActivity;
    protected Activity activity;
    // 由子类在 super.onCreate 前关闭：状态栏、标题栏的默认设置
    protected boolean initStatusBar = true;
    protected boolean initTitleBar = true;
    protected FragmentManager fragmentManager;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog loadingDialog;
    /** 沉浸式状态栏、右滑返回：由子类在 onCreate 前设置 */
    protected boolean enableImmersive;
    protected boolean enableSwipeBack = true;
    /** 内容根布局，可在其上加浮层 */
    protected ViewGroup rootLayout;
    protected Context appContext;
    /** 正在打开另一页面 */
    protected boolean isStartingActivity;
    /** 子类在 super.onCreate 前关闭：默认状态栏颜色（关后透明）、内容避开状态栏（关后铺到状态栏下） */
    protected boolean mDefaultStatusBar = true;
    protected boolean mDefaultFitSystemWindow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        mActivity = this;
        activity = this;
        appContext = getApplicationContext();
        fragmentManager = getSupportFragmentManager();
        ActivityStack.getInstance().add(this);
        if (!mDefaultStatusBar) {
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        if (!mDefaultFitSystemWindow) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 状态栏图标：dark 为深色（浅底时用）
     */
    public void setStatusBarDarkMode(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        rootLayout = findViewById(android.R.id.content);
    }

    public void setTitleBarVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        RequestManager.cancelByTag(this);
        hideLoadingDialog();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public void initComponentEvent() {
    }

    public void initComponentValue() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initComponents() {
    }

    /** 初始化录音 */
    public void initRecorder() {
    }

    /** 评测等待结束：关闭加载框 */
    protected void stopPlayback() {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
    }

    /** 界面内容的容器（android.R.id.content） */
    public ViewGroup getmContentView() {
        return findViewById(android.R.id.content);
    }

    public void execute(Request2 request, RequestCallback callback) {
        request.setTag(this);
        RequestManager.execute(request, callback);
    }

    public void execute(Request2 request, RequestCallback callback, com.android.volley.CachePolicy cachePolicy) {
        request.setTag(this);
        RequestManager.executeWithCache(request, callback, cachePolicy);
    }

    public void executeRequest(Request2 request, RequestCallback callback) {
        execute(request, callback);
    }

    /**
     * 显示加载框再发请求，回调里hideLoading
     */
    public void executeWithLoading(Request2 request, RequestCallback callback) {
        showProgressDialog();
        execute(request, callback);
    }

    public void executeLoadingRequest(Request2 request, RequestCallback callback) {
        executeWithLoading(request, callback);
    }

    public void showToast(String msg) {
        toast(msg);
    }

    public void showLoading() {
        showProgress();
    }

    public void showLoading(String msg) {
        showProgress(msg);
    }

    public void hideLoading() {
        hideProgress();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        loadingDialog().show();
    }

    private ProgressDialog loadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        return loadingDialog;
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog();
        loadingDialog.setMessage(msg);
    }

    /**
     * 带加载框发请求，取消加载框即取消请求
     */
    public void executeLoadingCanStop(Request2 request, RequestCallback callback) {
        showLoadingDialog();
        loadingDialog.setOnCancelListener(dialog -> request.cancel());
        execute(request, callback);
    }

    /** 加载框（子类覆盖showLoadingDialog时也用这个） */
    public void showProgress() {
        loadingDialog().setMessage("加载中...");
        loadingDialog.show();
    }

    public void showProgress(String msg) {
        loadingDialog().setMessage(msg);
        loadingDialog.show();
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void showProgressMessage(String msg) {
        showProgress(msg);
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
