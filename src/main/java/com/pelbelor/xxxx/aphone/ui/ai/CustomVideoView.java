/*
 * VideoView that ignores the video's aspect ratio when measuring and takes whatever size its
 * measure specs allow.
 */
package com.pelbelor.xxxx.aphone.ui.ai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的 VideoView（系统 VideoView 会按视频比例缩小）
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a preferred size of zero returns the spec size for AT_MOST and
        // EXACTLY, and zero for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
