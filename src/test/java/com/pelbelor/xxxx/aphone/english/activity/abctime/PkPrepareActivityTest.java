/*
 * Checks word PK matchmaking on PkPrepareActivity against the test backend. book builds the shared
 * test book that AbcPKWordsActivityTest and AbcPkSentenceReportActivityTest also use: two quizzes
 * with the words cat and dog, each with two arrows of which only the second is the answer, and no
 * pages. searchWords opens the screen, taps the word PK icon and moves the clock past the matching
 * delay; the book id then decides whether the backend finds an opponent (701) or none (702). A
 * found match shows both names and waits for its sound, and the start button hands the opponent
 * record to AbcPKWordsActivity and finishes this screen.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class PkPrepareActivityTest extends BackendTestBase {

    /** 绘本 701（口语、两道单词题）；bookId 702 没有对手 */
    static ABCTimeBookEntity book(int bookId) {
        ABCTimeBookEntity book = new ABCTimeBookEntity();
        book.id = bookId;
        book.book_name = "The Little Cat";
        book.oral_status = 1;
        book.topic_quiz = new ArrayList<>();
        for (int q = 1; q <= 2; q++) {
            ABCTimeQuizEntity quiz = new ABCTimeQuizEntity();
            quiz.id = q;
            quiz.title = q == 1 ? "cat" : "dog";
            quiz.arrows = new ArrayList<>();
            for (int a = 1; a <= 2; a++) {
                ABCTimeQuizEntity.ArrowEntity arrow = new ABCTimeQuizEntity.ArrowEntity();
                // Arrow ids are q * 10 + a, so quiz 1 has 11 and 12 and quiz 2 has 21 and 22;
                // is_answer is 1 only for a == 2.
                arrow.id = q * 10 + a;
                arrow.is_answer = a == 2 ? 1 : 0;
                quiz.arrows.add(arrow);
            }
            book.topic_quiz.add(quiz);
        }
        // An empty but mutable list, so AbcPkSentenceReportActivityTest can add its own pages.
        book.book_pages = new ArrayList<>();
        return book;
    }

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    private PkPrepareActivity searchWords(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkPrepareActivity.class)
                .putExtra("ABCTimeBookEntity", book(bookId));
        PkPrepareActivity activity = Robolectric.buildActivity(PkPrepareActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_words_sel).performClick();
        // The search panel shows as soon as the icon is tapped, before any request is made.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pk_search).getVisibility());
        // 匹配请求在 1~3 秒的随机延迟后发出
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void wordPkFindsTheOpponentAndStartsTheRound() {
        PkPrepareActivity activity = searchWords(701);
        TextView otherName = activity.findViewById(R.id.tv_vs_other_name);
        // The opponent's name arrives with the network reply, so the test waits for it; the search
        // panel is then hidden, and the player's own name comes from the logged-in user.
        idleUntil(() -> "李测试".equals(otherName.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pk_search).getVisibility());
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_vs_me_name)).getText().toString());

        // The match panel waits for matchmp3; reporting it loaded through the shadow and idling
        // makes the panel visible.
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        shadowOf(soundPool).notifyResourceLoaded(R.raw.matchmp3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pk_match).getVisibility());

        // Start passes the opponent, record 9001, as the serializable wordpkresultentity extra and
        // finishes this screen.
        activity.findViewById(R.id.tv_pk_start).performClick();
        Intent round = shadowOf(activity).getNextStartedActivity();
        assertEquals(AbcPKWordsActivity.class.getName(), round.getComponent().getClassName());
        SubmitPKResultEntity opponent = (SubmitPKResultEntity) round.getSerializableExtra("wordpkresultentity");
        assertEquals(9001, opponent.record_id);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOpponentOffersRetry() {
        PkPrepareActivity activity = searchWords(702);
        // With no opponent, the retry dialog tagged AbcSimpleDialog appears and the search panel
        // is hidden.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AbcSimpleDialog") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pk_search).getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AbcSimpleDialog"));
    }
}
