/*
 * Row of image options for a PK word quiz. setImgURI makes one child image per option, and
 * onViewAdded gives every child a click handler that marks it selected and reports its index.
 * showAnswer marks the chosen child selected and the child at rightPosition activated, then
 * reports whether the chosen option is an answer. reset clears these marks for the next question,
 * after which rightPosition must be set again.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;

import java.util.List;

/**
 * PK 单词卡片：子 View 是一个个图片选项，点击选项回调 onCardSelected(位置)；
 * showAnswer 标出所选与正确选项，并回调所选是否正确
 */
public class ABCPkWordCard extends LinearLayout {

    public interface CardCallback {
        void onCardSelected(int position);

        void onCardStateChanged(boolean state);
    }

    private CardCallback callBack;
    /**
     * -1 means no right option is known, so showAnswer activates no child.
     */
    private int rightPosition = -1;

    public ABCPkWordCard(Context context) {
        super(context);
    }

    public ABCPkWordCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CardCallback callBack) {
        this.callBack = callBack;
    }

    public void setCardBg(int resId) {
        setBackgroundResource(resId);
    }

    public void setImgEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setImgVisiable(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    /** 正确选项的位置 */
    public void setRightposition(int position) {
        rightPosition = position;
    }

    /** 替对方点击一个选项 */
    public void setPerformClick(int position) {
        // Out-of-range positions are ignored; a valid one runs the same click handler as a real
        // tap, callback included.
        if (position >= 0 && position < getChildCount()) {
            getChildAt(position).performClick();
        }
    }

    /** 新一题：清掉选中状态，选项恢复可点 */
    public void reset() {
        // Also re-enables options turned off by setImgEnabled(false).
        rightPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
            getChildAt(i).setActivated(false);
            getChildAt(i).setEnabled(true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every added child, from XML or from setImgURI, gets this handler, which replaces any
        // click listener set on it before it was added.
        child.setOnClickListener(v -> {
            v.setSelected(true);
            if (callBack != null) {
                // The index is looked up at click time, so it matches the child's current
                // position.
                callBack.onCardSelected(indexOfChild(v));
            }
        });
    }

    /** 每个选项一张图，选项多于现有图片时补上 */
    public void setImgURI(List<ABCTimeQuizEntity.ArrowEntity> arrows) {
        // Children are only ever added here, never removed; surplus ones are hidden in the loop
        // below.
        while (getChildCount() < arrows.size()) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(i < arrows.size() ? VISIBLE : GONE);
            // Example: with 3 arrows and 4 children, children 0 to 2 are shown and loaded and
            // child 3 is hidden.
            if (i < arrows.size() && child instanceof ImageView) {
                Glide.with(this).load(arrows.get(i).img_url).into((ImageView) child);
            }
        }
    }

    /** 所选选项为选中，正确选项为激活；回调所选是否正确 */
    public void showAnswer(int position, List<ABCTimeQuizEntity.ArrowEntity> arrows, boolean answerCorrect) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setActivated(i == rightPosition);
        }
        if (callBack != null) {
            // Correctness comes from the chosen arrow's is_answer being 1, not from rightPosition.
            callBack.onCardStateChanged(arrows.get(position).is_answer == 1);
        }
    }
}
