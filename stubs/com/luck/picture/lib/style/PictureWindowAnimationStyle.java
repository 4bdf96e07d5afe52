/*
 * Stand-in for PictureSelector's window animation style (the picker library is not served here).
 */
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation;
    public int activityExitAnimation;

    /**
     * The library's version also sets the preview and crop screen animations from these two
     * values, which this stub has no fields for.
     */
    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        activityEnterAnimation = enterAnimation;
        activityExitAnimation = exitAnimation;
    }
}
