/*
 * Shows a one-line hint on how to frame the photo for the current capture mode, in a window sized
 * by the caller. The factory packs width, height and mode into the fragment arguments, so they
 * survive recreation. onCreateView reads the mode to pick the text, and onStart applies the size
 * to the window. Tapping the text closes it.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.english.activity.ai.AiTakePictureActivity;

import zhl.common.base.BaseDialogFragment;

/**
 * 拍照页的使用示例：按当前标签说明怎么拍，点一下关闭
 */
public class AiUserGuideDialog extends BaseDialogFragment {

    public static AiUserGuideDialog newInstance(int width, int height, int mode) {
        AiUserGuideDialog dialog = new AiUserGuideDialog();
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("mode", mode);
        dialog.setArguments(args);
        return dialog;
    }

    public void showDialog(FragmentActivity activity) {
        show(activity);
    }

    /**
     * The whole content is a single centered TextView built in code, with no layout file.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView guide = new TextView(getContext());
        guide.setGravity(Gravity.CENTER);
        guide.setText(guideText(getArguments().getInt("mode")));
        guide.setOnClickListener(v -> dismiss());
        return guide;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, so the size is applied here. Both
        // values go straight to setLayout, so they are pixels or the LayoutParams constants.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getArguments().getInt("width"), getArguments().getInt("height"));
        }
    }

    /**
     * QR-code scan mode and single-question search mode each get their own text. Any other mode,
     * including an unknown value, falls back to the whole-page hint.
     */
    private static String guideText(int mode) {
        switch (mode) {
            case AiTakePictureActivity.TYPE_QRCODE_SCAN_1:
                return "将二维码放入框内，即可自动扫描";
            case AiTakePictureActivity.TYPE_SEARCH_QUES_4:
                return "请竖屏正对作业，一次只搜一道完整题";
            default:
                return "请竖屏正对作业，整页要拍全拍清晰";
        }
    }
}
