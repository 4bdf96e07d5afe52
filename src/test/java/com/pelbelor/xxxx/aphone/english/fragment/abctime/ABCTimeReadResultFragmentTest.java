/*
 * Robolectric tests for ABCTimeReadResultFragment. show adds the fragment to a new activity's
 * content view with commitNow, so its views exist as soon as show returns. When oral_status is 1,
 * the fragment first shows a score cached under a key built from the book id and user id. A
 * ReadScoreEvent on EventBus then replaces it, and the retry button posts a ReadRetryEvent. A
 * homework book with no oral status hides both the score and the retry button.
 */
package com.pelbelor.xxxx.aphone.english.fragment.abctime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import event.ReadRetryEvent;
import event.ReadScoreEvent;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class ABCTimeReadResultFragmentTest {

    private AppCompatActivity activity;

    private void show(ABCTimeBookEntity book) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ABCTimeReadResultFragment.newInstance(book)).commitNow();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /**
     * It is public and static with a public onEvent method, so EventBus can find and call it;
     * retried records whether a retry event arrived.
     */
    public static class RetryCatcher {
        boolean retried;

        public void onEvent(ReadRetryEvent event) {
            retried = true;
        }
    }

    @Test
    public void scoredBookShowsTheCachedScoreThenTheNewOne() {
        ABCTimeBookEntity book = new ABCTimeBookEntity();
        book.id = 88;
        book.oral_status = 1;
        // The key is "ABC_READ_SCORE_88_" plus the current user id; the stored 8600 is shown as
        // "86", so cached scores are kept a hundredfold.
        CacheUtils.putInt(Robolectric.buildActivity(AppCompatActivity.class).get().getApplicationContext(),
                "ABC_READ_SCORE_88_" + OauthApplicationLike.getUserId(), 8600);
        show(book);
        assertEquals("86", text(R.id.tv_score).getText().toString());
        // The check comes right after post, so the test expects the event to be handled on the
        // posting thread; 9300 for book 88 becomes "93" and shows the new badge.
        EventBus.getDefault().post(new ReadScoreEvent(88, 9300));
        assertEquals("93", text(R.id.tv_score).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_new).getVisibility());

        RetryCatcher catcher = new RetryCatcher();
        EventBus.getDefault().register(catcher);
        // The catcher is registered only around the click and unregistered before the assert, so
        // events from other tests can't reach it.
        text(R.id.tv_retry).performClick();
        EventBus.getDefault().unregister(catcher);
        assertTrue(catcher.retried);
    }

    @Test
    public void homeworkBookWithoutOralPartShowsTheEndStateAndNoRetry() {
        ABCTimeBookEntity book = new ABCTimeBookEntity();
        book.id = 89;
        book.homework_id = 5;
        show(book);
        assertEquals(View.GONE, text(R.id.tv_score).getVisibility());
        assertEquals(View.GONE, text(R.id.tv_retry).getVisibility());
    }
}
