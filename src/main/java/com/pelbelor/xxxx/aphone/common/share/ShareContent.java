/*
 * Keeps the shared content's id and source page as immutable fields; both share callbacks are left
 * empty here.
 */
package com.pelbelor.xxxx.aphone.common.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 一次分享：分享的内容id和来源页名，分享完成时回调 onResult
 */
public class ShareContent implements UMShareListener {

    public final String contentId;
    public final String source;

    public ShareContent(String contentId, String source) {
        this.contentId = contentId;
        this.source = source;
    }

    /**
     * Empty here, so the start of a share triggers nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }
}
