/*
 * A two-page answer picker: the first page holds a button that reveals the second page, which
 * holds a row of lettered radio buttons and a submit button. setOptionNumbers fills the group with
 * up to six buttons, each carrying a fixed id that optionLetter maps back to its letter. Checking
 * a button enables submit, clearing the check disables it, and submit reports the checked letter
 * to the registered OnSubmitListener. reset returns to the first page and clears the check.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import utils.DisplayUtils;

public class OptionRadioView extends RelativeLayout implements View.OnClickListener {
	private View firstPage, secondPage, submitButton;
	private RadioGroup optionGroup;
	private OnSubmitListener submitListener;
	private Context context;

    public OptionRadioView(Context context) {
		this(context, null);
	}

	/**
	 * Builds one 30 dp square button with its radio circle removed, so only the background and the
	 * centred text show; every button after the first (idx above 0) gets a 13 dp left gap.
	 */
	private RadioButton createOptionButton(String options, int id, int idx){
		RadioButton button  = new RadioButton(context);
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DisplayUtils.dp2px(context, 30),  DisplayUtils.dp2px(context, 30));
		button.setGravity(Gravity.CENTER);
		button.setTextColor(getResources().getColorStateList(AppResource.ColorRes.option_text_color));
		button.setButtonDrawable(null);
		button.setBackgroundResource(AppResource.DrawableRes.option_background);
		if (idx != 0) {
			lp.leftMargin = DisplayUtils.dp2px(context, 13);
		}
		button.setLayoutParams(lp);
		button.setText(options);
		button.setId(id);
		return button;
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_option_radio, this, true);
		firstPage = findViewById(AppResource.IdRes.first_page);
		secondPage = findViewById(AppResource.IdRes.second_page);
		submitButton = findViewById(AppResource.IdRes.submit_button);
		optionGroup = findViewById(AppResource.IdRes.option_group);
		findViewById(AppResource.IdRes.show_options_button).setOnClickListener(this);
		findViewById(AppResource.IdRes.close_options_button).setOnClickListener(this);
		findViewById(AppResource.IdRes.submit_button).setOnClickListener(this);
		optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				// RadioGroup passes -1 when the check is cleared, as clearCheck in reset does, so
				// submit stays disabled until a letter is picked again.
				if (id != -1) {
					if (!submitButton.isEnabled()) submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}
		});
	}

	public OptionRadioView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OptionRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	public void reset(){
		if (firstPage.getVisibility() != View.VISIBLE) firstPage.setVisibility(View.VISIBLE);
		if (secondPage.getVisibility() != View.GONE) secondPage.setVisibility(View.GONE);
		optionGroup.clearCheck();
	}
	/**
	 * Existing buttons are removed first, so repeated calls replace the row rather than append to
	 * it; a count of 0 or less leaves it empty and counts above 6 stop at F, e.g. 4 gives A, B, C,
	 * D.
	 */
	public void setOptionNumbers(int options){
		optionGroup.removeAllViews();
		for (int i = 0; i < options; i++) {
			switch (i) {
				case 0:
				    optionGroup.addView(createOptionButton("A", AppResource.IdRes.option_a, i));
					break; case 1:
					optionGroup.addView(createOptionButton("B", AppResource.IdRes.option_b, i));
					break; case 2:
					optionGroup.addView(createOptionButton("C", AppResource.IdRes.option_c, i));
					break; case 3:
					optionGroup.addView(createOptionButton("D", AppResource.IdRes.option_d, i));
					break; case 4:
					optionGroup.addView(createOptionButton("E", AppResource.IdRes.option_e, i));
					break; case 5:
					optionGroup.addView(createOptionButton("F", AppResource.IdRes.option_f, i));
					break;	default:
					break;

				}
			}
		}

	/**
	 * Reverses the ids assigned in setOptionNumbers; any other id, including -1 for no check,
	 * yields null.
	 */
	private String optionLetter(int id){
		if (id == AppResource.IdRes.option_a) return "A";
		if (id == AppResource.IdRes.option_b) return "B";
		if (id == AppResource.IdRes.option_c) return "C";
		if (id == AppResource.IdRes.option_d) return "D";
		if (id == AppResource.IdRes.option_e) return "E";
		if (id == AppResource.IdRes.option_f) return "F";
		return null;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == AppResource.IdRes.show_options_button) { //出现选项按钮
			firstPage.setVisibility(View.GONE);
			secondPage.setVisibility(View.VISIBLE);
		} else if (view.getId() == AppResource.IdRes.close_options_button) { // 关闭选项按钮
			secondPage.setVisibility(View.GONE);
			firstPage.setVisibility(View.VISIBLE);
		} else if (view.getId() == AppResource.IdRes.submit_button) {
			//提交
			if (submitListener != null) {
				submitListener.onSubmit(optionLetter(optionGroup.getCheckedRadioButtonId()));
			}
		}
	}
	public interface OnSubmitListener {
		void onSubmit(String options);
	}

	/**
	 * Replaces any earlier listener; passing null stops submit from reporting anything.
	 */
	public void setMySubmitClickListener(OnSubmitListener listener){
		submitListener = listener;
	}
}
