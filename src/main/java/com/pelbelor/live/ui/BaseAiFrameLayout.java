/*
 * Base FrameLayout for the live AI overlays. A subclass inflates its layout, calls initContentView
 * to find its content view, and then shows child views in one of two ways: a 300 ms fade-in, or a
 * 300 ms overshoot scale-up. The scale-up pivot can be set from a point measured from the parent's
 * left edge.
 */
package com.pelbelor.live.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * 直播AI提示视图的基类：内容view和它的进场、弹出、出现动画
 */
public class BaseAiFrameLayout extends FrameLayout {
	protected Context context;
	//布局中 id 为 content_view 的内容
	protected View contentView;
	//进场动画展开的起点，相对父布局左边(px)；0 时从内容中间展开
	protected int animatorLeftMargin;

	public BaseAiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	/**
	 * Call this only after the layout is inflated. Before then, findViewById finds nothing and
	 * contentView stays null.
	 */
	protected void initContentView() {
		contentView = findViewById(AppResource.IdRes.content_view);
	}

	/**
	 * 显示并淡入
	 */
	protected void showWithAnimation(View view) {
		view.setVisibility(VISIBLE);
		createAppearAnimator(view).start();
	}

	protected void playEnterAnimation(View view) {
		playEnterAnimationWithListener(view, null);
	}

	/**
	 * 从起点处弹出，动画结束时回调 listener
	 */
	protected void playEnterAnimationWithListener(View view, Animator.AnimatorListener listener) {
		view.setVisibility(VISIBLE);
		if (animatorLeftMargin > 0) {
			// The pivot is in the view's own coordinates, so the view's left is subtracted. For
			// example, a margin of 200 and a left of 50 give pivot x 150 on the top edge. getLeft
			// is 0 before layout. When the margin is 0, the view keeps its current pivot.
			view.setPivotX(animatorLeftMargin - view.getLeft());
			view.setPivotY(0);
		}
		Animator animator = createPopupAnimator(view);
		if (listener != null) {
			animator.addListener(listener);
		}
		animator.start();
	}

	/**
	 * 由小到大弹出
	 */
	protected Animator createPopupAnimator(View view) {
		AnimatorSet set = new AnimatorSet();
		// Both axes start at 0 and end at 1. The overshoot interpolator makes the view grow
		// briefly past full size before it settles.
		set.playTogether(ObjectAnimator.ofFloat(view, SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(view, SCALE_Y, 0f, 1f));
		set.setInterpolator(new OvershootInterpolator());
		set.setDuration(300);
		return set;
	}

	/**
	 * 淡入
	 */
	protected Animator createAppearAnimator(View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, ALPHA, 0f, 1f);
		animator.setDuration(300);
		return animator;
	}
}
