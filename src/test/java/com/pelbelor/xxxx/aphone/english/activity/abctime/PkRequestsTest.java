/*
 * Calls the PK requests directly through RequestFactory against the test backend: 403 finds an
 * opponent for a book, 406 submits a result, and 411 reads a result back by record id. ok is used
 * where the reply must succeed, and send where the raw AbsResult has to be inspected.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelbelor.xxxx.aphone.english.entity.abctime.GetPKResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.WordResultEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class PkRequestsTest extends BackendTestBase {

    @Test
    public void opponentFoundForItsBookOnlyAndASubmittedResultIsReadBack() {
        login("xiaoming", "123456");
        SubmitPKResultEntity opponent = ok(RequestFactory.create(403, 701, 1));
        assertEquals("李测试", opponent.be_pk_user_name);
        assertEquals(2, opponent.quiz_answer.size());

        // Book 702 has no opponent, so the reply fails with code -1 rather than returning an empty
        // match.
        AbsResult none = (AbsResult) send(RequestFactory.create(403, 702, 1));
        assertFalse(none.getR());
        assertEquals(-1, none.getCode());

        // The submission copies the opponent's two answers and adds an empty third; the win with
        // score 10000 is then read back unchanged as if_pk_win 1 and pk_score 10000.
        SubmitEntity submit = new SubmitEntity();
        submit.book_id = 701;
        submit.if_win = 1;
        submit.score = 10000;
        submit.pk_record_id = opponent.record_id;
        submit.user_answer = new ArrayList<>(opponent.quiz_answer);
        submit.user_answer.add(new WordResultEntity());
        ok(RequestFactory.create(406, submit, 1));
        GetPKResultEntity result = ok(RequestFactory.create(411, opponent.record_id, 1));
        assertEquals(1, result.if_pk_win);
        assertEquals(10000, result.pk_score);
    }
}
