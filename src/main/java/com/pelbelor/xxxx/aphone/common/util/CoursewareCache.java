package com.pelbelor.xxxx.aphone.common.util;

import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 教辅书列表的内存缓存：一页取全的列表加载后保存在这里
 */
public class CoursewareCache {

    public static final CoursewareCache INSTANCE = new CoursewareCache();

    private boolean loaded;
    private final List<QKBookInfo> books = new ArrayList<>();

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public List<QKBookInfo> getBooks() {
        return books;
    }

    public void save(List<QKBookInfo> list) {
        books.clear();
        books.addAll(list);
    }
}
