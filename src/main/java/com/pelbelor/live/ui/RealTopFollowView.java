/*
 * An overlay whose inherited contentView is animated in by startAnimation; the inherited
 * initContentView runs only after the layout is inflated.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import utils.DisplayUtils;

public class RealTopFollowView  extends BaseAiFrameLayout {

	public RealTopFollowView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_top_follow, this, true);
		initContentView();
	}

	public RealTopFollowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealTopFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void startAnimation(){
		playEnterAnimation(contentView);
	}

	/**
	 * Sets the inherited animatorLeftMargin to the parent width less the top_follow_offset
	 * dimension and 4.5 dp converted by DisplayUtils; no lower bound is applied, so a narrow
	 * parent gives a negative value.
	 */
	public void setAnimatorLeftMargin(int parentWidth){
		animatorLeftMargin = parentWidth - context.getResources().getDimensionPixelSize(AppResource.DimenRes.top_follow_offset) - DisplayUtils.dp2px(context, 4.5f);
	}
}
