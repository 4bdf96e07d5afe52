package zhl.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
    private ProgressDialog loadingDialog;
    /** 沉浸式状态栏、右滑返回：由子类在 onCreate 前设置 */
    protected boolean enableImmersive;
    protected boolean enableSwipeBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        mActivity = this;
        ActivityStack.getInstance().add(this);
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

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
