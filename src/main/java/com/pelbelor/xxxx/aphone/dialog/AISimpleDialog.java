/*
 * Builds a general-purpose prompt dialog with a message, an optional image, and either a single OK
 * button or a left/right button pair, reporting the tapped button to a listener and then closing.
 * The Builder carries the button texts, image resource, single flag and listener; newInstance puts
 * all of these except the listener into the arguments, and onCreate reads them back. The message
 * text, color and size are set through chained setters on the dialog itself, and initViews reads
 * those once when onCreateDialog first builds the dialog. Window size is applied in onStart by
 * initParams.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseDialogFragment;
import zhl.common.utils.AppStorage;

public class AISimpleDialog extends BaseDialogFragment {

    /**
     * These index values are what OnDialogClickListener.onDialogClick receives for each button.
     */
    public static final int LEFT_BUTTON = 0;
    public static final int RIGHT_BUTTON = 1;
    public static final int OK_BUTTON = 2;

    @ViewInject(R.id.tv_content)
    TextView contentView;

    @ViewInject(R.id.tv_left)
    TextView leftButton;

    @ViewInject(R.id.tv_right)
    TextView rightButton;

    @ViewInject(R.id.tv_ok)
    TextView okButton;

    @ViewInject(R.id.ll_double)
    LinearLayout doubleButtonLayout;

    @ViewInject(R.id.iv_img)
    ImageView imageView;

    /**
     * The listener is held only in this field, not in the arguments; when it is null, a click just
     * dismisses the dialog.
     */
    private OnDialogClickListener listener;
    private Dialog dialog;

    private View contentLayout;

    /**
     * When true, only the OK button shows, and it is labelled with leftText. When false, the
     * left/right pair shows instead.
     */
    private boolean single;

    private String leftText = "";
    private String rightText = "";

    private String topText = "";
    /**
     * The default is opaque ARGB 0xff333333 at 15 sp, used whenever setTopText is not called.
     */
    private int topColor = 0xff333333;
    private int topSize = 15;

    private String bottomText = "";
    private int bottomColor = 0xff333333;
    private int bottomSize = 15;

    /**
     * When this is non-empty it replaces both the top and bottom text and is shown without any
     * color or size spans.
     */
    private String fullText = "";

    /**
     * Measured in dp. A value of 0 means the width is the screen width minus horizontalMargin on
     * each side.
     */
    private int dialogWidth;
    private int horizontalMargin;

    /**
     * Measured in dp. A value of 0 means the height wraps its content.
     */
    private int dialogHeight;

    /**
     * A value of 0 hides the image view; any other value is set as the image resource.
     */
    private int imageRes;

    /**
     * Covers the whole text with a color span and an absolute-size span, after AppStorage converts
     * the sp size to px. The exclusive-exclusive flags keep text appended after it from inheriting
     * either span.
     */
    private SpannableString buildSpan(String text, @ColorInt int color, int size) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableString span = new SpannableString(text);
        span.setSpan(colorSpan, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new AbsoluteSizeSpan(AppStorage.spToPx(context, size)), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Only the Builder's fields go into the Bundle; the message setters are called on the returned
     * dialog afterwards.
     */
    public static AISimpleDialog newInstance(AISimpleDialog.Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putString("left_str", builder.leftText);
        bundle.putString("right_str", builder.rightText);
        bundle.putInt("img", builder.imageRes);
        bundle.putBoolean("isSingle", builder.single);

        AISimpleDialog dialog = new AISimpleDialog();
        dialog.listener = builder.listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initParams() {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            if (dialogWidth == 0) {
                // For example, a 1080 px screen with a 20 dp margin at density 3 gives 60 px per
                // side, so the width is 1080 − 120 = 960 px. With the default margin of 0, the
                // dialog spans the full screen width.
                lp.width = AppStorage.getScreenWidth(getContext()) - AppStorage.dpToPx(getContext(), horizontalMargin) * 2;
            } else {
                lp.width = AppStorage.dpToPx(getContext(), dialogWidth);
            }

            if (dialogHeight == 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = AppStorage.dpToPx(getContext(), dialogHeight);
            }

            // This runs from onStart, after the dialog's window exists, so the size is applied
            // again each time the fragment starts.
            window.setAttributes(lp);
        }
    }

    public AISimpleDialog setDialogHeight(int height){
        dialogHeight = height;
        return this;
    }

    public AISimpleDialog setTopText(String text, @ColorInt int color, int size) {
        topText = text;
        topColor = color;
        topSize = size;
        return this;
    }

    public AISimpleDialog setBottomText(String text, @ColorInt int color, int size) {
        bottomText = text;
        bottomColor = color;
        bottomSize = size;
        return this;
    }

    // dp
    public AISimpleDialog setHorizontalMargin(int margin){
        horizontalMargin = margin;
        return this;
    }

    public AISimpleDialog setFullText(String text) {
        fullText = text;
        return this;
    }

    public AISimpleDialog setDialogWidth(int width) {
        this.dialogWidth = width;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Every click ends in dismiss, including a view id that matches none of the three buttons.
        super.onClick(view);
        if (listener != null) {
            if (view.getId() == R.id.tv_left) {
                listener.onDialogClick(LEFT_BUTTON);
            } else if (view.getId() == R.id.tv_right) {
                listener.onDialogClick(RIGHT_BUTTON);
            }else if(view.getId() == R.id.tv_ok){
                listener.onDialogClick(OK_BUTTON);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires arguments set by newInstance; the keys here must match the ones written
        // there.
        leftText = getArguments().getString("left_str");
        rightText = getArguments().getString("right_str");
        imageRes = getArguments().getInt("img");
        single = getArguments().getBoolean("isSingle");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cached, so the layout is inflated and injected only once per fragment
        // instance.
        if (null == dialog) {
            dialog = new Dialog(context, R.style.dim_dialog);
            contentLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ai_simple, null);
            dialog.setContentView(contentLayout);
            // Views must be injected before initViews, which reads and configures them.
            ViewUtils.inject(this, contentLayout);
            initViews();
            initData();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    @Override
    public void initViews() {
        super.initViews();
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // fullText takes priority; top and bottom text are used only when it is empty.
        if (!TextUtils.isEmpty(fullText)) {
            builder.append(fullText);
        } else {
            if (!TextUtils.isEmpty(topText)) {
                SpannableString topSpan = buildSpan(topText, topColor, topSize);
                builder.append(topSpan);
                // The newline is added only after top text, so a message with only bottom text has
                // no leading blank line.
                builder.append("\n");
            }

            if (!TextUtils.isEmpty(bottomText)) {
                SpannableString topSpan = buildSpan(bottomText, bottomColor, bottomSize);
                builder.append(topSpan);
            }
        }

        contentView.setText(builder);

        // Only a resource id of 0 hides the image; any other value is shown.
        if(imageRes == 0){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
        }

        if(single){
            doubleButtonLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);

            // In single mode the OK button shows leftText, and rightText is not displayed.
            okButton.setText(leftText);
        }else{
            doubleButtonLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);

            leftButton.setText(leftText);
            rightButton.setText(rightText);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Fields left unset stay null, 0 or false. That means no image, the two-button layout, and no
     * listener.
     */
    public static class Builder {
        private String leftText;
        private String rightText;
        private int imageRes;
        private boolean single;
        private OnDialogClickListener listener;

        public Builder() {

        }

        public Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public AISimpleDialog build() {
            return AISimpleDialog.newInstance(this);
        }

        public AISimpleDialog.Builder setLeftText(String text) {
            leftText = text;
            return this;
        }

        public AISimpleDialog.Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public AISimpleDialog.Builder setRightText(String text) {
            rightText = text;
            return this;
        }

        public AISimpleDialog.Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnDialogClickListener {
        void onDialogClick(int index);
    }
}
