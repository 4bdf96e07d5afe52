/*
 * An overlay built only from its inflated layout, with no state of its own; show passes the view
 * itself to the inherited showWithAnimation.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class RealAnswerRightView extends BaseAiFrameLayout {

	public RealAnswerRightView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_answer_right, this, true);
	}

	public RealAnswerRightView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealAnswerRightView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void show(){
		showWithAnimation(this);
	}
}
