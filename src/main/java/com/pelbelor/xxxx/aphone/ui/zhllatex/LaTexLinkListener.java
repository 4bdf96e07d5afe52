/*
 * Receives the id given to setLaTexContent and the view's measured width once the text has been
 * set.
 */
package com.pelbelor.xxxx.aphone.ui.zhllatex;

/**
 * 公式内容显示完后回调：视图id和显示宽度（像素）
 */
public interface LaTexLinkListener {
    void onCallBack(int id, int width);
}
