package com.pelbelor.xxxx.aphone.common.share;

import android.app.Activity;
import android.content.Context;

import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 分享网页链接：一项时直接打开分享面板，多项时逐项打开
 */
public class ShareHelper {

    public static void share(SocializeShareEntity entity, Context context, ShareContent listener) {
        UMWeb web = new UMWeb(entity.share_url);
        web.setTitle(entity.title);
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
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    public static void showShareDialog(List<SocializeShareEntity> entities, Context context, ShareContent listener) {
        for (SocializeShareEntity entity : entities) {
            share(entity, context, listener);
        }
    }
}
