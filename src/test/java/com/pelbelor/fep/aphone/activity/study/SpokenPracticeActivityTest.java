/*
 * Checks the spoken-practice screen for lesson 31. Two sentences are cached, the activity is
 * opened with that lesson id, and the first row is recorded once. The test then waits for the
 * score to show in the row and for the word-level result to be written back to LessonCacheManager.
 * The sentences are saved before the activity is built, because the list is filled from that
 * cache.
 */
package com.pelbelor.fep.aphone.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.yryy.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SpokenPracticeActivityTest extends BackendTestBase {

    /**
     * Builds a sentence of lesson 31 whose standard audio id equals its sentence id, with an empty
     * remark text.
     */
    private LessonSentenceEntity sentence(int id, String english) {
        LessonSentenceEntity s = new LessonSentenceEntity();
        s.sentence_id = id;
        s.lesson_id = 31;
        s.english_text = english;
        s.chinese_text = "中文";
        s.remark_text = "";
        s.standard_audio_id = id;
        return s;
    }

    @Test
    public void oneRecordedAttemptIsScoredShownAndCached() {
        login("xiaoming", "123456");
        LessonCacheManager.getInstance().saveSentence(sentence(1, "Good morning"));
        LessonCacheManager.getInstance().saveSentence(sentence(2, "How are you"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpokenPracticeActivity.class);
        intent.putExtra("lesson_id", 31);
        SpokenPracticeActivity activity = Robolectric.buildActivity(SpokenPracticeActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_practice_container);
        // The adapter count is asserted right after setup with no idling, so the list is already
        // filled from the cache by then.
        assertEquals(2, list.getAdapter().getCount());

        // 第一句被选中后录音：点一次开始，再点一次结束并评分
        idleUntil(() -> list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.ll_left_container).isSelected());
        // The first click starts recording and the second stops it, which triggers scoring of the
        // row that is currently selected.
        activity.findViewById(R.id.rv_recorder).performClick();
        activity.findViewById(R.id.rv_recorder).performClick();
        // The wait reads tv_result of the first visible child, which is the first sentence as long
        // as the list has not scrolled; it expects the score 90.
        idleUntil(() -> "90".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_result)).getText().toString()));

        LessonSentenceEntity saved = LessonCacheManager.getInstance().getSentences(31).get(0);
        // The cached first sentence keeps the per-word result in last_yun_json, for example the
        // word morning scored 84. This shows the score is stored in the cache and not only drawn
        // on screen.
        assertTrue(saved.last_yun_json.contains("\"text\":\"morning\",\"score\":84"));
    }
}
