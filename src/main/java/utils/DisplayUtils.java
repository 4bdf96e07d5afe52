/*
 * Static helpers that read the context's display metrics and system resources to give sizes in
 * pixels. Each call looks its values up again, with no caching.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5, which casts to 28 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 系统配置了虚拟导航栏 */
	public static boolean hasNavigationBar(Context context) {
		Resources res = context.getResources();
		// A lookup that finds nothing returns id 0, so the id > 0 check guards the getBoolean
		// call.
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		return id > 0 && res.getBoolean(id);
	}

	public static int getNavigationBarHeight(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
		// Returns 0 when the platform defines no such dimension, instead of calling
		// getDimensionPixelSize with an invalid id.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/** 屏幕底部被导航栏等占去的高度：屏幕实际高度减去窗口可见区域的底边 */
	public static int getBottomBarHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Clamped at 0, so a visible frame whose bottom goes past the real screen height never
		// gives a negative size.
		return Math.max(0, metrics.heightPixels - frame.bottom);
	}
}
