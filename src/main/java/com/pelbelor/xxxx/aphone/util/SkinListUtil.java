/*
 * Keeps the latest skin list in memory and looks up skins by id.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.tsdvideo.entity.RspSkin;

import java.util.ArrayList;

/**
 * 讲解视频的皮肤列表（612 取回后保存），按 id 取皮肤
 */
public class SkinListUtil {

    private static ArrayList<RspSkin> skins = new ArrayList<>();

    public static void saveSkins(ArrayList<RspSkin> list) {
        // null is stored as an empty list, so getSkin never iterates over null.
        skins = list == null ? new ArrayList<>() : list;
    }

    /**
     * 没有该 id 的皮肤时返回 null
     */
    public static RspSkin getSkin(int id) {
        for (RspSkin skin : skins) {
            // When ids repeat, the first match is returned.
            if (skin.id == id) {
                return skin;
            }
        }
        return null;
    }
}
