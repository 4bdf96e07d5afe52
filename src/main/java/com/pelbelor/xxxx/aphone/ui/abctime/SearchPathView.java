/*
 * Search animation that moves a white dot along a path. setPath measures the path, and startSearch
 * creates an endlessly repeating 1.5-second animator whose value picks the point along the path.
 * onDraw draws the dot at that point. The animator is handed to the listener, which has to cancel
 * or end it to stop the loop.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 匹配对手时的搜索动画：放大镜（圆点）沿给定路径循环移动，直到动画被取消
 */
public class SearchPathView extends View {

    public interface SearchPathListener {
        void onSearchStart();

        void onAnimatorCreated(ValueAnimator animator);

        void onAnimationEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] position = new float[2];
    private PathMeasure pathMeasure;

    public SearchPathView(Context context) {
        this(context, null);
    }

    public SearchPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setPath(Path path) {
        // The path is measured open, as given; until a path is set, nothing is drawn and updates
        // are skipped.
        pathMeasure = new PathMeasure(path, false);
    }

    public void startSearch(final SearchPathListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        // Repeats until it is cancelled or ended, and only then does onAnimationEnd reach the
        // listener.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            if (pathMeasure != null) {
                // The 0..1 value is scaled by the path length: 0.5 on a 400-pixel path gives the
                // point 200 pixels along it.
                pathMeasure.getPosTan(pathMeasure.getLength() * (float) animation.getAnimatedValue(), position, null);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
        // The listener gets the animator before it starts, so it can keep it and stop it later.
        listener.onAnimatorCreated(animator);
        listener.onSearchStart();
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathMeasure != null) {
            // Before the first update, position is 0,0, so the dot is drawn at the top-left
            // corner.
            canvas.drawCircle(position[0], position[1], 24, paint);
        }
    }
}
