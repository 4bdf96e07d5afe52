/*
 * Shows a ranking as a podium of up to three entries plus either the viewer's own rank and score
 * or one extra entry. bindData first hides every slot and then reveals only the slots the data
 * fills, and bindItem places a renderer-made avatar view into a slot's container. All views are
 * looked up once in initViews from the inflated layout, so the layout must contain every id used
 * there.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import model.RankingData;
import render.RankingItemRenderer;

public class RankingView extends FrameLayout implements View.OnClickListener {
	private Context context;
	private LinearLayout singleWrapper, firstWrapper, secondWrapper, thirdWrapper, selfWrapper;
	private LinearLayout singleContainer, firstContainer, secondContainer, thirdContainer;
	private TextView singleNameView, firstNameView, secondNameView, thirdNameView, singleScoreView, selfRankView, selfScoreView;

    public RankingView(Context context) {
		this(context, null);
	}

	/**
	 * Each call creates a fresh view from the renderer, replaces whatever the container held and
	 * binds the item's avatar to it; with a null renderer the container is left as it was.
	 */
	private void bindItem(LinearLayout container, RankingItemRenderer renderer, RankingData.RankingItem item){
		if (renderer != null) {
			View  view = renderer.createView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(lp);
			container.removeAllViews();
			container.addView(view);
			renderer.bindView(context, item.avatar, view);
		}
	}

	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(AppResource.LayoutRes2.view_ranking, this, true);
		firstWrapper = findViewById(AppResource.IdRes.first_wrapper);
		firstContainer = findViewById(AppResource.IdRes.first_container);
		firstNameView = findViewById(AppResource.IdRes.first_name);
		secondWrapper = findViewById(AppResource.IdRes.second_wrapper);
		secondContainer = findViewById(AppResource.IdRes.second_container);
		secondNameView = findViewById(AppResource.IdRes.second_name);
		thirdWrapper = findViewById(AppResource.IdRes.third_wrapper);
		thirdContainer = findViewById(AppResource.IdRes.third_container);
		thirdNameView = findViewById(AppResource.IdRes.third_name);
		singleWrapper = findViewById(AppResource.IdRes.single_wrapper);
		singleContainer = findViewById(AppResource.IdRes.single_container);
		singleNameView = findViewById(AppResource.IdRes.single_name);
		singleScoreView = findViewById(AppResource.IdRes.single_score);
		selfWrapper = findViewById(AppResource.IdRes.self_wrapper);
		selfRankView = findViewById(AppResource.IdRes.self_rank);
		selfScoreView = findViewById(AppResource.IdRes.self_score);
	}

	public RankingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	public void bindData(RankingData data, RankingItemRenderer renderer){
		// A null data argument returns without touching any view, so the previous binding stays on
		// screen.
		if (data != null) {
			List<RankingData.RankingItem> items = data.items;
			// Podium slots go INVISIBLE so they keep their space in the layout, while the single
			// and self rows go GONE; resetting first means a shorter list than the previous
			// binding leaves the unused slots hidden.
			if (firstWrapper.getVisibility() != INVISIBLE) firstWrapper.setVisibility(INVISIBLE);
			if (secondWrapper.getVisibility() != INVISIBLE) secondWrapper.setVisibility(INVISIBLE);
			if (thirdWrapper.getVisibility() != INVISIBLE) thirdWrapper.setVisibility(INVISIBLE);
			if (singleWrapper.getVisibility() != GONE) singleWrapper.setVisibility(GONE);
			if (selfWrapper.getVisibility() != GONE) selfWrapper.setVisibility(GONE);
			if (items != null) {
				// Only indices 0 to 2 are shown and later items are ignored; with two items the
				// first and second slots appear and the third stays invisible.
				for (int i = 0; i < items.size(); i ++) {
					if (i == 0) {
						if (firstWrapper.getVisibility() != VISIBLE) firstWrapper.setVisibility(VISIBLE);
						bindItem(firstContainer, renderer, items.get(i));
						firstNameView.setText(items.get(i).name);
					} else if ( i == 1) {
						if (secondWrapper.getVisibility() != VISIBLE) secondWrapper.setVisibility(VISIBLE);
						bindItem(secondContainer, renderer, items.get(i));
						secondNameView.setText(items.get(i).name);
					} else if (i == 2) {
						if (thirdWrapper.getVisibility() != VISIBLE) thirdWrapper.setVisibility(VISIBLE);
						bindItem(thirdContainer, renderer, items.get(i));
						thirdNameView.setText(items.get(i).name);
					}
				}
			}
			// The viewer's own rank takes precedence over singleItem: with both set only the self
			// row appears, and with neither set both rows stay hidden.
			if (data.selfRank != null) {
				if (selfWrapper.getVisibility() != VISIBLE) selfWrapper.setVisibility(VISIBLE);
				selfScoreView.setText(String.valueOf(data.selfRank.score));
				selfRankView.setText(String.valueOf(data.selfRank.rank));
			} else if (data.singleItem != null) {
				if (singleWrapper.getVisibility() != VISIBLE) singleWrapper.setVisibility(VISIBLE);
				bindItem(singleContainer, renderer, data.singleItem);
				singleNameView.setText(data.singleItem.name);
				singleScoreView.setText(data.singleItem.score);
			}
		}
	}

	@Override
	public void onClick(View view) {

	}
}
