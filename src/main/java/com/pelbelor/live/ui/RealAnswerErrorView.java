/*
 * An overlay that shows an error tip text; show passes the view itself to the inherited
 * showWithAnimation, and the layout is inflated using the inherited context field.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

public class RealAnswerErrorView extends BaseAiFrameLayout {
	private TextView errorTipsView;

    public RealAnswerErrorView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_answer_error, this, true);
		errorTipsView = findViewById(AppResource.IdRes.error_tips);
	}

	public RealAnswerErrorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealAnswerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void show(){
		showWithAnimation(this);
	}

	/**
	 * Does nothing if the inflated layout had no error_tips view, since findViewById then returned
	 * null.
	 */
	public void setErrorTips(String tips){
		if (errorTipsView != null) errorTipsView.setText(tips);
	}
}
