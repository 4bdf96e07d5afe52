/*
 * In-memory singleton holding book page lists under HomeworkCache keys, with each call
 * synchronized. Pages are copied when saved. findAudioUrl searches the click data of every saved
 * book for an audio id, and ResourceDownloader uses it to build download entries.
 */
package com.pelbelor.fep.aphone.dao;

import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.fep.aphone.entity.BookPageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书本的页面数据，按HomeworkCache的同一组条件存取
 */
public class HomeworkDataStore {

    private static final HomeworkDataStore INSTANCE = new HomeworkDataStore();
    private final Map<String, ArrayList<BookPageEntity>> pages = new HashMap<>();

    public static HomeworkDataStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<BookPageEntity> findPages(int gradeId, int term, int bookType, int unitType, int type) {
        // Returns the stored list itself, or null when nothing was saved under that key.
        return pages.get(HomeworkCache.key(gradeId, term, bookType, unitType, type));
    }

    public synchronized void savePages(int gradeId, int term, int bookType, int unitType, int type, List<BookPageEntity> list) {
        // The copy keeps later changes to the caller's list out of the store; a null list throws
        // from the ArrayList constructor.
        pages.put(HomeworkCache.key(gradeId, term, bookType, unitType, type), new ArrayList<>(list));
    }

    /**
     * 已存页面里该音频的地址，没有返回null
     */
    public synchronized String findAudioUrl(long audioId) {
        for (ArrayList<BookPageEntity> book : pages.values()) {
            for (BookPageEntity page : book) {
                if (page.click_data == null) continue;
                for (BookPageDataEntity data : page.click_data) {
                    // The first match wins. HashMap order is unspecified, so an id found in two
                    // books may give either URL.
                    if (data.audio_id == audioId) return data.audio_url;
                }
            }
        }
        return null;
    }
}
