package com.pelbelor.xxxx.aphone.ui.book;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点读书的一页：整页图片按比例完整显示，可点击
 */
public class BookImageClickView extends AppCompatImageView {

    public BookImageClickView(Context context) {
        this(context, null);
    }

    public BookImageClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }
}
