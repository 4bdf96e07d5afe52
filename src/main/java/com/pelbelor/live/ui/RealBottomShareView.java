/*
 * An overlay whose inherited contentView is animated in by startAnimation; the inherited
 * initContentView runs only after the layout is inflated.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import utils.DisplayUtils;

public class RealBottomShareView extends BaseAiFrameLayout {

	public RealBottomShareView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_bottom_share, this, true);
		initContentView();
	}


	public void startAnimation(){
		playEnterAnimation(contentView);
	}

	public RealBottomShareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealBottomShareView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}


	/**
	 * Stores in the inherited animatorLeftMargin the parent width less the bottom_share_offset
	 * dimension and 4.5 dp; with a 1080 px parent, a 200 px offset and 9 px for the dp term it is
	 * 871.
	 */
	public void setAnimatorLeftMargin(int parentWidth){
		animatorLeftMargin = parentWidth - context.getResources().getDimensionPixelSize(AppResource.DimenRes.bottom_share_offset) - DisplayUtils.dp2px(context, 4.5f);
	}

}
