/*
 * Stand-in for the Umeng share SDK's ShareAction (not served here). Sharing goes to outside apps,
 * so here share() only records what was shared (in ShareAction.shared, for tests to read) and
 * reports it done to the callback on the main thread: onStart, then onResult. open() records the
 * share board's platforms; no board is shown and no platform is picked for the user.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    public static final List<ShareAction> shared = new ArrayList<>();

    public final Activity activity;
    public SHARE_MEDIA platform;
    public List<SHARE_MEDIA> displayList;
    public String text;
    public UMImage image;
    public UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * Umeng's share() can end in onError or onCancel; here the callback always gets onStart and
     * then onResult, posted to the main thread.
     */
    public void share() {
        shared.add(this);
        final UMShareListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    listener.onResult(platform);
                }
            });
        }
    }

    public void open() {
        shared.add(this);
    }
}
