/*
 * A handle view that slides an attached parent sideways. Each click toggles the folded flag and
 * animates the parent's translationX. fold pushes the parent right by its width minus this view's
 * width, and expand returns it to 0. The flag changes even when no parent is set.
 */
package com.pelbelor.xxxx.aphone.ui.zhltime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 对拍内容的把手：展开时整个外层露出，折叠时外层滑到右侧只留本 TextView；点击切换
 */
public class FoldTextView extends AppCompatTextView {

    private View parentView;
    private boolean folded;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (folded) {
                expand();
            } else {
                fold();
            }
        });
    }

    /** 跟随折叠/展开移动的外层 */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void expand() {
        folded = false;
        if (parentView != null) {
            parentView.animate().translationX(0);
        }
    }

    public void fold() {
        folded = true;
        if (parentView != null) {
            // With a parent 600 px wide and a handle 80 px wide, translationX becomes 520. Before
            // layout both widths are 0, so the shift is 0.
            parentView.animate().translationX(parentView.getWidth() - getWidth());
        }
    }
}
