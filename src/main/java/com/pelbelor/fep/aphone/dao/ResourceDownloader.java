/*
 * Singleton that builds ResourceFileEn download items. createFile sets the URL and type, 1 for
 * image and 2 for audio. createFiles looks up each audio id's URL in HomeworkDataStore and stores
 * the id on the item.
 */
package com.pelbelor.fep.aphone.dao;

import com.pelbelor.fep.aphone.entity.ResourceFileEn;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成书页资源（图片、音频）的下载项
 */
public class ResourceDownloader {

    private static final ResourceDownloader INSTANCE = new ResourceDownloader();

    public static ResourceDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * type：1图片，2音频
     */
    public ResourceFileEn createFile(String url, int type) {
        ResourceFileEn file = new ResourceFileEn();
        file.url = url;
        file.type = type;
        return file;
    }

    /**
     * 按音频id查已存页面里的地址；有一个查不到就返回null
     */
    public ArrayList<ResourceFileEn> createFiles(List<Long> ids, int type) {
        ArrayList<ResourceFileEn> files = new ArrayList<>();
        for (Long id : ids) {
            String url = HomeworkDataStore.getInstance().findAudioUrl(id);
            // All or nothing: one id with no stored URL makes the whole call return null, while an
            // empty id list gives an empty list.
            if (url == null) return null;
            ResourceFileEn file = createFile(url, type);
            // The long id is narrowed to int for the item.
            file.id = id.intValue();
            files.add(file);
        }
        return files;
    }
}
