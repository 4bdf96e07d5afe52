/*
 * Callers first get a view from createView, then pass that same view together with an avatar
 * string to bindView.
 */
package render;

import android.content.Context;
import android.view.View;

/**
 * 排行榜头像的绘制：宿主决定头像用什么view、怎么加载
 */
public interface RankingItemRenderer {

	View createView(Context context);

	void bindView(Context context, String avatar, View view);
}
