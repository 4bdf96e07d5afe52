/*
 * Lists the mp3 files in one picture book's unpacked folder under the app's files directory and
 * wraps their paths in a ZipFileEntity, rereading the folder on every call.
 */
package com.pelbelor.xxxx.aphone.util.abctime;

import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 绘本资源包：解压在 files/abctime/<绘本id>/ 下，其中的 mp3 按文件名排序
 */
public class AbcBookZipHelper {

    public static class ZipFileEntity {
        public List<FileEntity> mp3 = new ArrayList<>();
    }

    public static class FileEntity {
        public String path;
    }

    private final ABCTimeBookEntity book;

    public AbcBookZipHelper(ABCTimeBookEntity book) {
        this.book = book;
    }

    /** 资源包里的文件；未下载或没有 mp3 时为 null */
    public ZipFileEntity getZipFileEntity() {
        File dir = new File(OauthApplicationLike.getOauthApplicationContext().getFilesDir(), "abctime/" + book.id);
        // listFiles returns null when the folder is missing or is not a folder; the suffix test is
        // case-sensitive.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".mp3"));
        if (files == null || files.length == 0) {
            return null;
        }
        // File ordering compares path names as text, so 10.mp3 sorts before 2.mp3.
        Arrays.sort(files);
        ZipFileEntity entity = new ZipFileEntity();
        for (File file : files) {
            FileEntity fileEntity = new FileEntity();
            fileEntity.path = file.getPath();
            entity.mp3.add(fileEntity);
        }
        return entity;
    }
}
