/*
 * An overlay holding a RankingView and a close button. bindRanking forwards data to the ranking
 * view, and showRanking animates the content in before revealing the ranking. The close button
 * reports to an optional OnCloseClickListener.
 */
package com.pelbelor.live.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import model.RankingData;
import render.RankingItemRenderer;
import utils.DisplayUtils;

public class RealCenterRankingView extends BaseAiFrameLayout {
	private OnCloseClickListener closeListener;
	private RankingView rankingView;

    public RealCenterRankingView(Context context) {
		this(context, null);
	}

	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_real_center_ranking, this, true);
		initContentView();
		// The cast requires the content view to sit in a RelativeLayout; its top margin is a sixth
		// of the screen height, e.g. 320 px on a 1920 px screen.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
		lp.topMargin = DisplayUtils.getScreenHeight(context) / 6;
		contentView.setLayoutParams(lp);
		rankingView = findViewById(AppResource.IdRes.ranking_view);
		findViewById(AppResource.IdRes.close_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (closeListener != null) closeListener.onClose();
			}
		});
	}

	public RealCenterRankingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RealCenterRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void showRanking(){
		playEnterAnimationWithListener(contentView, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Runs when the content enter animation ends, so the ranking is made visible and
				// animated in only after the content has finished entering.
				if (rankingView.getVisibility() != VISIBLE) rankingView.setVisibility(VISIBLE);
				createAppearAnimator(rankingView).start();
			}
		});

	}

	public void bindRanking(RankingData data, RankingItemRenderer renderer){
		rankingView.bindData(data, renderer);
	}

	public void setCloseClickListener(OnCloseClickListener listener){
		closeListener = listener;
	}

	public interface OnCloseClickListener{
		void onClose();
	}
}
