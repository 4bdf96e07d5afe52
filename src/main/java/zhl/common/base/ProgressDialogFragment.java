/*
 * Loading dialog fragment built through Builder, which puts the layout and cancel listener on a
 * new instance, shows it under one fixed tag and keeps it in a static field. dismissDialog first
 * looks the fragment up by that tag in the activity's fragment manager, and falls back to the kept
 * instance only if that instance has not attached yet. Cancelling the dialog is passed on to the
 * listener given to the Builder.
 */
package zhl.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 加载框：layout 为 0 时显示一个转圈
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "progress_dialog";

    // 最近显示的加载框：显示是异步提交的，查不到 tag 时靠它关闭
    private static ProgressDialogFragment current;

    /**
     * Only Builder sets these fields and they are not saved, so a fragment the system recreates
     * has layoutId 0 and no cancel listener.
     */
    private int layoutId;
    private DialogInterface.OnCancelListener cancelListener;

    public static class Builder {
        private final Activity activity;
        private final int layoutId;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Activity activity, int layoutId) {
            this.activity = activity;
            this.layoutId = layoutId;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public ProgressDialogFragment show() {
            // Returns null without showing anything when the activity is not a FragmentActivity.
            if (!(activity instanceof FragmentActivity)) return null;
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.layoutId = layoutId;
            fragment.cancelListener = cancelListener;
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
            // Overwrites any earlier instance, so only the most recently shown dialog can be
            // reached through current.
            current = fragment;
            return fragment;
        }
    }

    public static void dismissDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return;
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
        } else if (current != null && current.getActivity() == null) {
            current.dismissAllowingStateLoss();
        }
        // Always cleared, even when nothing was dismissed, so a later call cannot close the same
        // instance again.
        current = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layoutId of 0 means no custom layout, so a bare ProgressBar becomes the whole content.
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new ProgressBar(getContext());
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // super.onCancel runs first; the listener is optional and may be null.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
