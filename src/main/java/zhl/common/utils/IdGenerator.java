/*
 * Hands out ids from View.generateViewId for views created in code.
 */
package zhl.common.utils;

import android.view.View;

/**
 * 动态添加的视图所用的id
 */
public class IdGenerator {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
