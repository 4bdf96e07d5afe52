/*
 * Builds per-subject cache keys and creates a RecommendBookEntity from the user's grade, volume
 * and saved book id. notifyBookChanged broadcasts a BookUpdateEvent on the default EventBus.
 */
package com.pelbelor.xxxx.aphone.common.util;

import com.pelbelor.xxxx.aphone.entity.RecommendBookEntity;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.UserGradeUtil;

import de.greenrobot.event.EventBus;
import event.BookUpdateEvent;

/**
 * 各学科所选课本：课本id按学科存在本地，换书后通知各页面
 */
public class SubjectBookUtil {

    public static String getAutoSyncKey(int subjectId) {
        // Keys carry the subject id, e.g. subject 3 gives "KEY_AUTO_SYNC_3", so each subject keeps
        // its own setting.
        return "KEY_AUTO_SYNC_" + subjectId;
    }

    public static String getBookIdKey(int subjectId) {
        return "KEY_BOOK_ID_" + subjectId;
    }

    /**
     * 该学科在用户当前年级学期下的课本（课本id为本地保存的，没有时为0）
     */
    public static RecommendBookEntity getRecommendBook(int subjectId) {
        RecommendBookEntity book = new RecommendBookEntity();
        book.subject_id = subjectId;
        book.grade_id = UserGradeUtil.getGradeId();
        book.volume = UserGradeUtil.getVolume();
        // 0 is the default when no book is saved for the subject, so callers must treat 0 as no
        // book chosen.
        book.book_id = CacheUtil.getValue(getBookIdKey(subjectId), 0);
        return book;
    }

    public static void notifyBookChanged() {
        // Only subscribers registered on the default bus at this moment receive the event; it
        // carries no data.
        EventBus.getDefault().post(new BookUpdateEvent());
    }
}
