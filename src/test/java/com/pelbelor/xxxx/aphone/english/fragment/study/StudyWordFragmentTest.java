/*
 * Opens the word-study screen for one catalog after logging in, then checks the first two word
 * cards the pager builds. The first card shows the no-audio toast on entry and then the meaning
 * revealed by the countdown alone, with no click. The second card covers the American-audio toast
 * and the instant reveal from the check button.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.study.StudyWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

/** 单词卡片：读音、没有音频时的提示、查看释义、倒数后自动展示释义 */
@RunWith(RobolectricTestRunner.class)
public class StudyWordFragmentTest extends BackendTestBase {

    @Test
    public void aCardSaysThereIsNoAudioAndShowsTheMeaningAfterTheCountdownOrOnCheck() {
        login("xiaoming", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyWordActivity.class);
        // The activity reads book 1, catalog 301 and the study-all mode from these extras when it
        // starts.
        intent.putExtra(StudyWordActivity.KEY_BOOK_ID, 1);
        intent.putExtra(StudyWordActivity.KEY_CATALOG_ID, 301);
        intent.putExtra(StudyWordActivity.KEY_STUDY_MODE, StudyWordActivity.MODE_STUDY_ALL);
        StudyWordActivity activity = Robolectric.buildActivity(StudyWordActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_study_word);
        idleUntil(() -> pager.getAdapter() != null);
        // Drains the main looper once the adapter exists, so the pager has created its pages
        // before their children are read; child 0 is the first word's card.
        shadowOf(Looper.getMainLooper()).idle();
        View card = pager.getChildAt(0);
        assertEquals("/kæt/", ((TextView) card.findViewById(R.id.tv_en_pronunciation)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.iv_en_audio_play).getVisibility());
        // 这个词没有音频：进入时自动播放英音只给提示
        assertEquals("该单词暂无音频资源", ShadowToast.getTextOfLatestToast());

        // 不点查看：倒数 3 秒后自动展示释义
        TextView countdown = card.findViewById(R.id.tv_time_toast);
        TextView meaning = card.findViewById(R.id.tv_paraphrase);
        assertEquals(View.INVISIBLE, meaning.getVisibility());
        // Waits for the countdown to reach 2s, then for the meaning to turn visible, without any
        // click.
        idleUntil(() -> "2s后自动展示".equals(countdown.getText().toString()));
        idleUntil(() -> meaning.getVisibility() == View.VISIBLE);
        assertEquals("n.猫", meaning.getText().toString());
        // Once the meaning has been shown, the check area is hidden.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ll_check).getVisibility());

        // 下一张：美音也没有音频；点"查看释义"立即展示
        View next = pager.getChildAt(1);
        // Clears toasts so the assertion below sees only the toast raised by this click, not the
        // entry toast from the first card.
        ShadowToast.reset();
        next.findViewById(R.id.ll_am_audio).performClick();
        assertEquals("该单词暂无音频资源", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.tv_check).performClick();
        assertEquals(View.VISIBLE, next.findViewById(R.id.tv_paraphrase).getVisibility());
        assertEquals("n.狗", ((TextView) next.findViewById(R.id.tv_paraphrase)).getText().toString());
    }
}
