/*
 * Covers the queue of lesson PK results kept in LessonPkResultDao. Each test stores rows, calls
 * uploadPending, and polls the table while draining the main looper until it reaches the expected
 * state. Rows that upload are deleted, and rows that fail gain one on submit_retry_count. A row
 * that already stands at 9 is removed on its next failure. The table is emptied and the user
 * logged in before every test, so counts start from zero.
 */
package com.pelbelor.fep.aphone.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelor.fep.aphone.entity.spoken.LessonPKResultEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import zhl.common.oauth.OauthUrls;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class LessonPkResultDaoTest extends BackendTestBase {

    @Before
    public void clear() throws Exception {
        LessonPkResultDao.getInstance().deleteAll();
        login("xiaoming", "123456");
    }

    /**
     * Saves a type 1 result and returns the same object; the retry test later compares its id with
     * the id of the row left in the table.
     */
    private static LessonPKResultEntity result(int lessonId, int score, int retries) {
        LessonPKResultEntity entity = new LessonPKResultEntity();
        entity.lesson_id = lessonId;
        entity.score = score;
        entity.type = 1;
        entity.submit_retry_count = retries;
        LessonPkResultDao.getInstance().saveOrUpdate(entity);
        return entity;
    }

    private static List<LessonPKResultEntity> stored() throws Exception {
        return LessonPkResultDao.getInstance().findAll();
    }

    /**
     * Polls for up to 15 seconds and drains the main looper between checks, so callbacks posted
     * there get to run. The final assert repeats the check, so a timeout fails with the message
     * timed out instead of passing silently.
     */
    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Wraps the checked exception from findAll in an AssertionError, so the count can be used
     * inside a BooleanSupplier lambda.
     */
    private static int count() {
        try {
            return stored().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pendingResultsAreSentOneByOneAndDeleted() throws Exception {
        result(21, 88, 0);
        result(22, 95, 0);
        assertEquals(2, stored().size());

        LessonPkResultDao.uploadPending();
        // Only the end state is checked: both rows have gone, and the order of sending is not
        // observed.
        await(() -> count() == 0);
    }

    @Test
    public void failedUploadCountsRetriesAndDropsAfterTen() throws Exception {
        LessonPKResultEntity fresh = result(21, 88, 0);
        // The row starting at 9 reaches 10 on this failure and is dropped, while the fresh row
        // goes from 0 to 1. That leaves exactly one row, with a count of 1.
        result(22, 95, 9);
        // 服务器不可达：每条都失败一次
        OauthUrls.apiUrl = "http://127.0.0.1:1/api";

        LessonPkResultDao.uploadPending();
        await(() -> {
            try {
                List<LessonPKResultEntity> left = stored();
                return left.size() == 1 && left.get(0).submit_retry_count == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The surviving row is identified by id as the fresh one, not the one that began at 9.
        assertEquals(fresh.id, stored().get(0).id);
    }
}
