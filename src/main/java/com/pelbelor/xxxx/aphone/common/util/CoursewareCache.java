/*
 * Holds the loaded book list, a loaded flag and the current book detail in one shared INSTANCE.
 * The static methods are aliases that read and write the same state as the instance methods.
 * Everything lives in memory only and is lost when the process ends.
 */
package com.pelbelor.xxxx.aphone.common.util;

import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 教辅书列表的内存缓存：一页取全的列表加载后保存在这里；打开课件前记下当前教辅书详情。
 * 静态方法是教辅页的调用形式（Java 经 INSTANCE，Kotlin 直接调），与实例方法共用同一份状态。
 */
public class CoursewareCache {

    public static final CoursewareCache INSTANCE = new CoursewareCache();

    /**
     * This flag is the same one read by isLoaded, isReady and isBookListLoaded, so setting it
     * through any setter changes all three.
     */
    private boolean loaded;
    private final List<QKBookInfo> books = new ArrayList<>();

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * This returns the cache's own live list, so any change a caller makes to it changes the
     * cache.
     */
    public List<QKBookInfo> getBooks() {
        return books;
    }

    /**
     * The list is cleared before copying, so passing the cache's own list from getBooks would
     * leave it empty; a null list throws NullPointerException.
     */
    public void save(List<QKBookInfo> list) {
        books.clear();
        books.addAll(list);
    }

    /**
     * This is set only through the static setters and stays null until one of them is called.
     */
    private ExerciseBookDetailInfoEntity currentBook;

    public ExerciseBookDetailInfoEntity getCurrentBook() {
        return currentBook;
    }

    public static void setCurrentBook(ExerciseBookDetailInfoEntity book) {
        INSTANCE.currentBook = book;
    }

    public static void setBookDetail(ExerciseBookDetailInfoEntity book) {
        setCurrentBook(book);
    }

    /**
     * This is INSTANCE.loaded itself, so it always agrees with isLoaded on the shared instance.
     */
    public static boolean isReady() {
        return INSTANCE.loaded;
    }

    public static void setReady(boolean ready) {
        INSTANCE.loaded = ready;
    }

    public static boolean isBookListLoaded() {
        return isReady();
    }

    public static void setBookListLoaded(boolean loaded) {
        setReady(loaded);
    }

    public static void setQkBookInfos(List<QKBookInfo> list) {
        INSTANCE.save(list);
    }

    public static void setBookList(List<QKBookInfo> list) {
        setQkBookInfos(list);
    }
}
