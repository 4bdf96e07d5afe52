/*
 * Plays a whole word PK round in AbcPKWordsActivity against the opponent record the test backend
 * returns for book 701, moving Robolectric's main looper clock by hand. signIn logs in and stores
 * the user from request 2. Each test then puts the book built by PkPrepareActivityTest.book and
 * the opponent's SubmitPKResultEntity into the intent. The round waits on its sound pools, so the
 * test reads them by field name and reports their sounds loaded. The end of a round is detected
 * through the isRecordSaved field, and the first test reads the stored result back with request
 * 411.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.GetPKResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class AbcPKWordsActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    /**
     * Moves only the main looper's clock, running whatever callbacks fall due in that span.
     */
    private void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** 按 0.1 秒推进主线程时钟，直到 done（至多 30 秒） */
    private void playUntil(BooleanSupplier done) {
        // Steps of 100 ms let the opponent's timed answers and the countdown ticks fire in order.
        // 300 steps cap the wait at 30 seconds of simulated time, and the final assert fails the
        // test if done never became true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idleFor(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** 对手第一题 1.5 秒答对，第二题未答；自己第二题答对：1 比 1 平局，结果提交并存入对战记录 */
    @Test
    public void roundIsPlayedToItsResult() {
        SubmitPKResultEntity opponent = ok(RequestFactory.create(403, 701, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbcPKWordsActivity.class)
                .putExtra("ABCTimeBookEntity", PkPrepareActivityTest.book(701))
                .putExtra("wordpkresultentity", opponent);
        AbcPKWordsActivity activity = Robolectric.buildActivity(AbcPKWordsActivity.class, intent).setup().visible().get();
        // Reports the countdown sound loaded through the shadow, as a real SoundPool load callback
        // would, so the round can go on.
        SoundPool countdown = ReflectionHelpers.getField(activity, "countdownPool");
        shadowOf(countdown).notifyResourceLoaded(R.raw.countdownmp3, true);
        TextView word = activity.findViewById(R.id.tv_word);
        TextView red = activity.findViewById(R.id.tv_score_red);
        // The red score turns 1 after the opponent's correct first answer, while the first word is
        // still shown.
        playUntil(() -> "1".contentEquals(red.getText()));
        assertEquals("cat", word.getText().toString());
        // Wait for the second word, then one more second before the player answers.
        playUntil(() -> "dog".contentEquals(word.getText()));
        idleFor(1000);
        ViewGroup myCard = activity.findViewById(R.id.right_card);
        // Clicking child 1 of the player's right card is the scoring answer, and the blue score
        // reads 1 after another 1.5 seconds.
        myCard.getChildAt(1).performClick();
        idleFor(1500);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_score_blue)).getText().toString());

        // Saving the record is asynchronous, so the test waits for the flag first; only then does
        // reporting youwinmp3 loaded bring up the win animation.
        idleUntil(() -> ReflectionHelpers.getField(activity, "isRecordSaved"));
        SoundPool win = ReflectionHelpers.getField(activity, "winPool");
        shadowOf(win).notifyResourceLoaded(R.raw.youwinmp3, true);
        idleFor(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animation_win).getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.pk_word_score_win)).getText().toString());
        // Read back from the backend, the 1-1 tie is stored as if_pk_win 2 with pk_score 5000,
        // whereas PkRequestsTest reads a submitted win back as 1.
        GetPKResultEntity result = ok(RequestFactory.create(411, opponent.record_id, 1));
        assertEquals(2, result.if_pk_win);
        assertEquals(5000, result.pk_score);

        // Play again opens PkPrepareActivity with again_select set to 1.
        activity.findViewById(R.id.pk_word_again).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(PkPrepareActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("again_select", -1));
    }

    /** 第二题双方都不作答、倒计时走完：结果照样提交并存入对战记录，确定按钮出现 */
    @Test
    public void lastQuestionTimingOutStillSubmitsTheResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbcPKWordsActivity.class)
                .putExtra("ABCTimeBookEntity", PkPrepareActivityTest.book(701))
                .putExtra("wordpkresultentity", (SubmitPKResultEntity) ok(RequestFactory.create(403, 701, 1)));
        AbcPKWordsActivity activity = Robolectric.buildActivity(AbcPKWordsActivity.class, intent).setup().visible().get();
        SoundPool countdown = ReflectionHelpers.getField(activity, "countdownPool");
        shadowOf(countdown).notifyResourceLoaded(R.raw.countdownmp3, true);
        TextView word = activity.findViewById(R.id.tv_word);
        // Once the second word appears, 21 seconds with no answer let the countdown run out; the
        // result is still saved and the OK button shows.
        playUntil(() -> "dog".contentEquals(word.getText()));
        idleFor(21000);
        idleUntil(() -> ReflectionHelpers.getField(activity, "isRecordSaved"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pk_word_ok).getVisibility());
    }
}
