/*
 * Keeps the most recent share list and removes, in place, the entries of a list that have no share
 * URL.
 */
package com.pelbelor.xxxx.aphone.util;

import android.text.TextUtils;

import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;

import java.util.Iterator;
import java.util.List;

/**
 * 分享列表整理：去掉没有链接的项
 */
public class ShareUtil {

    /** 最近一次取到的分享内容 */
    public static List<SocializeShareEntity> cachedShareList;

    public static void cacheShareList(List<SocializeShareEntity> entities) {
        // Stores the reference itself, so later changes to the caller's list also show up here.
        cachedShareList = entities;
    }

    public static void prepareShareList(List<SocializeShareEntity> entities) {
        Iterator<SocializeShareEntity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            // Entries whose share_url is null or empty are removed through the iterator, so the
            // list passed in must support removal.
            if (TextUtils.isEmpty(iterator.next().share_url)) {
                iterator.remove();
            }
        }
    }
}
