/*
 * Wraps a link with its title, description and thumbnail in a UMWeb and passes it to a
 * ShareAction. One overload opens a panel, the other shares straight to a chosen platform. The
 * list variant forwards only its first element to the panel overload.
 */
package com.pelbelor.xxxx.aphone.common.share;

import android.app.Activity;
import android.content.Context;

import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 分享网页链接（标题、描述、缩略图）：多项时也只打开一个分享面板，分享第一项
 */
public class ShareHelper {

    public static void share(SocializeShareEntity entity, Context context, ShareContent listener) {
        UMWeb web = new UMWeb(entity.share_url);
        web.setTitle(entity.title);
        web.setDescription(entity.content);
        web.setThumb(new UMImage(context, entity.image_url));
        // context must be an Activity, or the cast throws ClassCastException.
        new ShareAction((Activity) context)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.values())
                .setCallback(listener)
                .open();
    }

    /**
     * 分享到选定的平台
     */
    public static void share(SocializeShareEntity entity, SHARE_MEDIA platform, Context context, ShareContent listener) {
        UMWeb web = new UMWeb(entity.share_url);
        web.setTitle(entity.title);
        web.setDescription(entity.content);
        web.setThumb(new UMImage(context, entity.image_url));
        // setPlatform together with share() sends directly to that platform and shows no panel.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    public static void showShareDialog(List<SocializeShareEntity> entities, Context context, ShareContent listener) {
        // Only element 0 is shared; an empty list throws IndexOutOfBoundsException.
        share(entities.get(0), context, listener);
    }
}
