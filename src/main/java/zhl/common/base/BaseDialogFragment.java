/*
 * Base dialog fragment that keeps the context it is attached to and shows itself with its own
 * simple class name as the fragment tag. It routes toasts and loading-dialog hiding through its
 * host. The init hooks and onClick are empty so subclasses can fill them.
 */
package zhl.common.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框基类：按类名作tag显示，自身处理点击
 */
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set in onAttach, so context is null until the fragment is attached.
        this.context = context;
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void initEvents() {
    }

    public void initViews() {
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void show(androidx.fragment.app.FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    public void show(FragmentManager manager) {
        // Because the class name is the tag, two instances of one class share a tag, and
        // findFragmentByTag returns only one of them.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
    }

    public void showMessage(String msg) {
        toast(msg);
    }

    /** 关闭宿主界面的加载框 */
    public void hideLoadingDialog() {
        // Only a host that extends BaseActivity has this dialog; for any other host, this method
        // does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }
}
