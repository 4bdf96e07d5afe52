package utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
