/*
 * An overlay with no state of its own: the constructor inflates its layout and runs the inherited
 * initContentView, and startAnimation hands the inherited contentView to the inherited
 * playEnterAnimation.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class RealCenterDefaultAiView extends BaseAiFrameLayout {

	public RealCenterDefaultAiView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_center_default_ai, this, true);
		initContentView();
	}


	public void startAnimation(){
		playEnterAnimation(contentView);
	}

	public RealCenterDefaultAiView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealCenterDefaultAiView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
}
