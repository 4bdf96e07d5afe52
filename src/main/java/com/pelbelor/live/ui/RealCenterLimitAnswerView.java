/*
 * An overlay that wraps an OptionRadioView found in its layout and exposes it through
 * getOptionRadioView, so callers configure the options and the submit listener on that child
 * directly.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class RealCenterLimitAnswerView extends BaseAiFrameLayout {
	private OptionRadioView optionRadioView;

    public RealCenterLimitAnswerView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_center_limit_answer, this, true);
		initContentView();
		optionRadioView = findViewById(AppResource.IdRes.option_radio_view);
	}

	public OptionRadioView getOptionRadioView() {
		return optionRadioView;
	}

	public RealCenterLimitAnswerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealCenterLimitAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Starts both animations in one call: the enter animation on the content view and a popup
	 * animator on the option picker.
	 */
	public void startAnimation(){
		playEnterAnimation(contentView);
		createPopupAnimator(optionRadioView).start();
	}
}
