/*
 * Builds UnitWordsDictationSelectActivity from a SkipWordSelectEntity passed as KEY_FIRST and
 * holding three words, then checks that the entity's type decides what the start button says and
 * opens. Type 2 is dictation: it needs a selection and opens LWStartActivity with the chosen words
 * that have audio. Type 1 is a challenge: it opens CommonWebViewActivity with the chosen word ids
 * and the book in its extras. No backend is involved; all data comes from the entity built in
 * open, and every click goes through click so the debounce has been released.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.course.LWStartActivity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PracticeCloseEvent;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SkipWordSelectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.WebWordInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 单词听写/闯关选择页：选词后按类型跳听写页或闯关页 */
@RunWith(RobolectricTestRunner.class)
public class UnitWordsDictationSelectActivityTest {

    /**
     * Only if_importance marks a word as important; in open, only apple gets 1.
     */
    private WebWordInfo word(int id, String text, String audio, int importance) {
        WebWordInfo word = new WebWordInfo();
        word.id = id;
        word.english_text = text;
        word.audio_url = audio;
        word.if_importance = importance;
        return word;
    }

    /** ButterKnife 的点击防抖要等主线程跑过一次才放开下一次点击 */
    private void click(UnitWordsDictationSelectActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * type selects dictation (2) or challenge (1), and questionSource 6 hides the important-words
     * option. Subject 2 and book 31 reappear in the challenge query. banana is the only word with
     * an empty audio_url.
     */
    private UnitWordsDictationSelectActivity open(int type, int questionSource) {
        SkipWordSelectEntity entity = new SkipWordSelectEntity();
        entity.type = type;
        entity.questionSource = questionSource;
        entity.subjectId = 2;
        entity.bookId = 31;
        entity.title = "Unit 1";
        List<WebWordInfo> words = new ArrayList<>();
        words.add(word(1, "apple", "http://127.0.0.1/apple.mp3", 1));
        words.add(word(2, "banana", "", 0));
        words.add(word(3, "cat", "http://127.0.0.1/cat.mp3", 0));
        entity.words = words;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitWordsDictationSelectActivity.class);
        intent.putExtra("KEY_FIRST", entity);
        return Robolectric.buildActivity(UnitWordsDictationSelectActivity.class, intent).setup().get();
    }

    @Test
    public void dictationNeedsAWordThenOpensTheDictationScreen() {
        UnitWordsDictationSelectActivity activity = open(2, 1);
        assertEquals("开始听写", ((TextView) activity.findViewById(R.id.btn_learn_start)).getText().toString());
        // Starting with nothing selected only shows the toast, and the started-activity queue
        // stays empty.
        click(activity, R.id.btn_learn_start);
        assertEquals("请先选择要听写的词汇", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 全选：没有发音的 banana 不进听写
        click(activity, R.id.tv_word_practice_all);
        // Select-all picks all three words, but banana drops out for lacking audio, leaving apple
        // then cat in list order. That is why the size is 2 and index 1 is cat.
        click(activity, R.id.btn_learn_start);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LWStartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("单词听写", next.getStringExtra("title"));
        List<ReciteWordEntity> words = (List<ReciteWordEntity>) next.getSerializableExtra("words");
        assertEquals(2, words.size());
        assertEquals("cat", words.get(1).english_text);

        // The assertion follows the post with no idling, so the open activity finishes while the
        // event is being delivered.
        EventBus.getDefault().post(new PracticeCloseEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void challengeOpensTheChallengePageWithTheImportantWords() {
        UnitWordsDictationSelectActivity activity = open(1, 1);
        assertEquals("开始闯关", ((TextView) activity.findViewById(R.id.btn_learn_start)).getText().toString());
        // Only apple is important, so selecting important words yields word_ids=1 in the challenge
        // query.
        click(activity, R.id.tv_word_practice_import);
        click(activity, R.id.btn_learn_start);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The extras' text form is also the failure message, so a mismatch prints what was
        // actually sent.
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("word_ids=1&subject_id=2&book_id=31"));

        // 题目来源 6 没有"重点词"
        assertEquals(View.GONE, open(1, 6).findViewById(R.id.tv_word_practice_import).getVisibility());
    }
}
