package com.pelbelor.courseware.powerview;

/**
 * 弹簧测力计移动的回调
 */
public interface MoveListener {

    /**
     * @param value 钩子当前下移的距离(px)
     */
    void onActionMove(float value);
}
