/*
 * Stand-in for the Umeng share SDK's UMShareListener (not served here): told when a share starts
 * and when it is done.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Umeng's listener also has onError and onCancel; this stub has neither.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);
}
