/*
 * start() builds one TextView per entry of the data list, stacks the views in fixed-height lanes,
 * and moves each one with an endlessly repeating linear translation from right to left. The
 * animators are kept in a list so that pause, resume and release can act on all of them together.
 * release also removes the views, and start calls it first, so repeated starts never stack
 * duplicate rows. setData only stores the list, so changes appear only after the next start. A
 * click on a row passes its index and current top to the listener.
 */
package com.pelbelor.xxxx.aphone.ui.barrage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.chinese.entity.SentenceWorkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕：每条作品一行，从右向左循环飘过，点击报告序号和所在行的顶部位置
 */
public class BarrageView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, int top);
    }

    /**
     * Lane height in dp, converted to pixels in start; row i sits i lanes below the top.
     */
    private static final int LANE_HEIGHT_DP = 36;
    private List<SentenceWorkEntity> data = new ArrayList<>();
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private OnItemClickListener listener;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<SentenceWorkEntity> data) {
        this.data = data;
    }

    public SentenceWorkEntity getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        release();
        // At a density of 2.0 this gives 72 pixels per lane, so the third row (i = 2) gets a top
        // margin of 144.
        int laneHeight = (int) (LANE_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Uses the screen width, not the view width, so each row starts one screen width to the
        // right and ends one screen width to the left of its resting place.
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final TextView item = new TextView(getContext());
            item.setText(data.get(i).content);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, laneHeight);
            params.topMargin = i * laneHeight;
            addView(item, params);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    // getTop is read at click time, so it reports the row's laid-out top rather
                    // than a value captured when the row was built.
                    listener.onItemClick(position, item.getTop());
                }
            });
            // 各行速度略有不同，错开飘过
            ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -width);
            // Durations cycle through 8, 10 and 12 seconds by row; for example, i = 4 gives 4 % 3
            // = 1, which is 10000 ms.
            animator.setDuration(8000 + (i % 3) * 2000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            animators.add(animator);
        }
    }

    public void pause() {
        for (ObjectAnimator animator : animators) {
            animator.pause();
        }
    }

    public void resume() {
        for (ObjectAnimator animator : animators) {
            animator.resume();
        }
    }

    public void release() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        // Clearing the list after cancelling keeps later pause or resume calls from touching
        // animators of views that were removed.
        animators.clear();
        removeAllViews();
    }
}
