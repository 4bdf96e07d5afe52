/*
 * Provides a base bottom-sheet dialog fragment. Subclasses supply a layout through intLayoutId and
 * fill it in bindViews, while chained setters record size, margin, dim, position, animation,
 * cancel behaviour and sheet state. The recorded values are saved to the instance Bundle and
 * restored in onCreate on recreation. onStart applies them to the window and to the sheet's
 * BottomSheetBehavior through initParams, so a setter called after the dialog has started only
 * takes effect on the next start. Helpers send tagged requests through RequestManager, show or
 * hide a ProgressDialogFragment, and show centered toasts, and a dismiss callback is forwarded
 * after the framework's own dismissal.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.android.volley.CachePolicy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.ProgressDialogFragment;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;
import zhl.common.utils.AppStorage;

public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {

    private static final String KEY_MARGIN = "margin";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DIM_AMOUNT = "dim_amount";
    private static final String KEY_SHOW_BOTTOM = "show_bottom";
    private static final String KEY_OUT_CANCEL = "out_cancel";
    private static final String KEY_ANIM_STYLE = "anim_style";
    private static final String KEY_LAYOUT_ID = "layout_id";
    /**
     * Horizontal inset per side, passed through AppStorage.dip2px; used only when width is 0.
     */
    private int margin;
    /**
     * Width passed through dip2px; 0 means the screen width minus twice the converted margin.
     */
    private int width;
    /**
     * Height; 0 means WRAP_CONTENT, otherwise it is converted with dip2px or taken as raw pixels,
     * depending on fixedHeight.
     */
    private int height;
    private boolean showBottom;
    /**
     * When true, height is used as pixels without dip2px; only setHeightAndFixed can set it, and
     * setHeight clears it.
     */
    private boolean fixedHeight;
    /**
     * Window animation style; when showBottom is set and this is 0, initParams replaces it with
     * R.style.DefaultAnimation.
     */
    @StyleRes
    private int animStyle;
    @LayoutRes
    protected int layoutId;
    private float dimAmount = 0.6f;
    private boolean outCancelable = true;//点击外部关闭
    /**
     * Assigned in initParams once the sheet container is found; null until then.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * State pushed to the behavior on every start; defaults to expanded.
     */
    private int behaviorState = BottomSheetBehavior.STATE_EXPANDED;
    /**
     * Layout given to ProgressDialogFragment.Builder; 0 unless setLoadingLayout was called.
     */
    private int loadingLayout;

    /**
     * 居中显示自定义布局的toast
     *
     * @param context
     * @param msg
     */
    public static void showSimpleToast(Context context, String msg) {
        // Inflated with no parent and handed to the Toast as its whole view; gravity CENTER with
        // zero offsets places it mid-screen.
        View toastView = LayoutInflater.from(context).inflate(R.layout.simple_toast, null);
        ((TextView) toastView.findViewById(R.id.tv_title)).setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Copies the recorded settings into the window attributes and the sheet container, and is
     * called from onStart once the dialog has a window. The sheet container gets the same height
     * as the window, and the behavior is fetched again and set to behaviorState each time it runs.
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //调节灰色背景透明
            params.dimAmount = dimAmount;
            //设置dialog 底部显示
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
                if (animStyle == 0) {
                    animStyle = R.style.DefaultAnimation;
                }
            }
            //设置dialog的宽高
            if (width == 0) {
                // Example: with margin 16, if dip2px(16) gives 48 px on a 1080 px screen, the
                // width is 1080 - 96 = 984 px.
                params.width = AppStorage.getScreenWidth(getContext()) - 2 * AppStorage.dip2px(getContext(), margin);
            } else {
                params.width = AppStorage.dip2px(getContext(), width);
            }
            if (height == 0) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // With fixedHeight, a height of 600 stays 600 px; otherwise it is converted by
                // dip2px like the width.
                if (fixedHeight) {
                    params.height = height;
                } else {
                    params.height = AppStorage.dip2px(getContext(), height);
                }
            }
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the
            // container is found by the Material library's design_bottom_sheet id through the
            // dialog's delegate.
            FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // When height is 0, WRAP_CONTENT (-2) carries over, so the sheet then sizes to its
                // content.
                layoutParams.height = params.height;
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(behaviorState);
            }
            //设置dialog 的动画
            window.setWindowAnimations(animStyle);
            // Edits to the object from getAttributes take effect only once it is written back
            // here, after all fields are set.
            window.setAttributes(params);
        }
        // Applied through setCancelable, so false also blocks back-key cancel, not only outside
        // taps.
        setCancelable(outCancelable);
    }

    /**
     * 点击外围是否取消 默认为true
     *
     * @param cancelable 是否可以取消
     * @return 返回Dialog本身
     */
    public BaseBottomDialogFragment setCancelableOnTouchOutside(boolean cancelable) {
        outCancelable = cancelable;
        return this;
    }

    /**
     * 设置dialog 是否底部显示
     *
     * @param isBottom true 或 false dialog的显示位置
     * @return 返回Dialog本身
     */
    public BaseBottomDialogFragment setShowBottom(boolean isBottom) {
        showBottom = isBottom;
        return this;
    }

    /**
     * 设置dialog 的宽 -- 默认会填充满父布局
     *
     * @param width 宽度
     * @return 返回Dialog本身
     */
    public BaseBottomDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 显示dialog 改函数是为了避免用 try catch
     *
     * @param manager 管理器
     * @return Dialog本身
     */
    public BaseBottomDialogFragment showSafely(FragmentManager manager) {
        // The current time in milliseconds is used as the tag, so each show gets its own tag. An
        // IllegalStateException from show, such as after the manager's state is saved, is dropped;
        // the dialog is then not shown, and this is still returned.
        try {
            super.show(manager, String.valueOf(System.currentTimeMillis()));
        } catch (IllegalStateException e) {
        }
        return this;
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // Shown against the host activity; hideLoading dismisses it by the same activity.
        new ProgressDialogFragment.Builder(getActivity(), loadingLayout).show();
    }

    /**
     * 取消请求
     */
    public void cancelRequest(Request2 request) {
        request.cancel();
    }

    /**
     * toast
     *
     * @param msg
     */
    public void showToast(String msg) {
        // Skips the toast when the fragment has no activity or when AppStorage.isEmpty reports msg
        // as empty.
        if (getActivity() != null && !AppStorage.isEmpty(msg)) {
            showSimpleToast(getActivity(), msg);
        }
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * 普通请求数据
     *
     * @param request
     */
    public void sendRequest(Request2 request) {
        // Tagging with hashCode gives every request from this dialog the same tag; no callback is
        // passed.
        request.setTag(hashCode());
        RequestManager.execute(request, null);
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param dialog   本身的引用
     */
    public abstract void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle is called here because DialogFragment reads the style when it builds the
        // dialog, which happens after onCreate. layoutId first comes from intLayoutId; on
        // recreation, the saved values overwrite it and the other settings.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullDialog);
        layoutId = intLayoutId();
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(KEY_MARGIN);
            width = savedInstanceState.getInt(KEY_WIDTH);
            height = savedInstanceState.getInt(KEY_HEIGHT);
            dimAmount = savedInstanceState.getFloat(KEY_DIM_AMOUNT);
            showBottom = savedInstanceState.getBoolean(KEY_SHOW_BOTTOM);
            outCancelable = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
            animStyle = savedInstanceState.getInt(KEY_ANIM_STYLE);
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass binds the freshly inflated view before it is returned, so bindViews runs
        // before the view is attached to the dialog.
        View view = inflater.inflate(layoutId, container, false);
        bindViews(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs after the framework's handling, for both dismiss and cancel.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here are the same keys read back in onCreate.
        outState.putInt(KEY_MARGIN, margin);
        outState.putInt(KEY_WIDTH, width);
        outState.putInt(KEY_HEIGHT, height);
        outState.putFloat(KEY_DIM_AMOUNT, dimAmount);
        outState.putBoolean(KEY_SHOW_BOTTOM, showBottom);
        outState.putBoolean(KEY_OUT_CANCEL, outCancelable);
        outState.putInt(KEY_ANIM_STYLE, animStyle);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so the window and sheet view exist, and
        // it runs again on every restart.
        initParams();
    }

    /**
     * 发送带监听的请求
     */
    public void sendRequestWithListener(Request2 request, RequestCallback callback) {
        request.setTag(hashCode());
        RequestManager.execute(request, callback);
    }

    /**
     * 发送带缓存的请求,按一定的策略去获得缓存
     */
    public void sendRequestWithPolicy(Request2 request, RequestCallback callback, CachePolicy policy) {
        request.setTag(hashCode());
        RequestManager.executeWithCache(request, callback, policy);
    }

    /**
     * 发送有用户加载动画的请求
     *
     * @param request
     * @param callback
     */
    public void sendRequestWithLoading(Request2 request, RequestCallback callback) {
        // The progress dialog is shown before the request starts. Cancelling it cancels this
        // request; nothing here hides it on completion, so that is left to hideLoading.
        new ProgressDialogFragment.Builder(getActivity(), loadingLayout).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest(request);
            }
        }).show();
        request.setTag(hashCode());
        RequestManager.execute(request, callback);
    }

    /**
     * 隐藏加载
     */
    protected void hideLoading() {
        ProgressDialogFragment.dismissDialog(getActivity());
    }

    public void setLoadingLayout(int loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    /**
     * 设置dialog展开或者打开的动画
     *
     * @param animStyle 展示或者消失的动画
     * @return dialog自身
     */
    public BaseBottomDialogFragment setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * @return 返回当前的layout 布局资源id
     */
    public abstract int intLayoutId();

    public void toast(int s) {
        if (getActivity() != null) {
            // s is a string resource id; the toast is centered like showSimpleToast but uses the
            // system toast view.
            Toast toast = Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 设置dialog 展示的状态 打开 折叠 展开等
     *
     * @param behaviorState
     * @return
     */
    public BaseBottomDialogFragment setBehaviorState(int behaviorState) {
        // The stored state reaches the behavior only at the next onStart.
        this.behaviorState = behaviorState;
        return this;
    }

    /**
     * 设置背景的昏暗度
     * @param dimAmount
     * @return
     */
    public BaseBottomDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * 设置高度(dp)
     *
     * @param value
     * @return
     */
    public BaseBottomDialogFragment setHeight(int value) {
        height = value;
        // Clears fixedHeight so that value is treated as dp.
        fixedHeight = false;
        return this;
    }

    /**
     * 固定高度(像素)
     *
     * @param value
     * @return
     */
    public BaseBottomDialogFragment setHeightAndFixed(int value, boolean fixed) {
        height = value;
        // fixed true keeps value as pixels; false behaves like setHeight.
        fixedHeight = fixed;
        return this;
    }

    /**
     * 设置margin
     *
     * @param margin
     * @return
     */
    public BaseBottomDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * A single listener; a later setDismissListener replaces it.
     */
    private OnDismissCallback dismissListener;

    public interface OnDismissCallback {
        void onDismiss();
    }

    /**
     * 设置dialog的dismiss监听
     *
     * @param listener
     */
    public void setDismissListener(OnDismissCallback listener) {
        dismissListener = listener;
    }
}
