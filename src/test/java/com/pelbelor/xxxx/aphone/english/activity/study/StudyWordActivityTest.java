/*
 * Exercises StudyWordActivity's word cards. open signs in and launches the activity with book 1, a
 * catalog id and MODE_STUDY_ALL. Catalog 301 yields two unlearned words and catalog 999 yields
 * none. The main test taps "know" on each card and expects the last tap to start
 * ReviewWordActivity for a result, marked as the last round. It then feeds back result code 204
 * and checks that WellDoneDialog appears, the activity finishes after a delay, and it passes 204
 * on as its own result.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class StudyWordActivityTest extends BackendTestBase {

    private StudyWordActivity open(int catalogId) {
        login("xiaoming", "123456");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudyWordActivity.class);
        intent.putExtra(StudyWordActivity.KEY_BOOK_ID, 1);
        intent.putExtra(StudyWordActivity.KEY_CATALOG_ID, catalogId);
        intent.putExtra(StudyWordActivity.KEY_STUDY_MODE, StudyWordActivity.MODE_STUDY_ALL);
        return Robolectric.buildActivity(StudyWordActivity.class, intent).setup().get();
    }

    /**
     * Reads the child at the current item index, so it relies on the pager's children being in
     * adapter order.
     */
    private static String currentWord(StudyWordActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_study_word);
        return ((TextView) pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.tv_word)).getText().toString();
    }

    @Test
    public void unlearnedWordsRunThroughTheirCardsToReviewAndTheEnd() {
        StudyWordActivity activity = open(301);
        ViewPager pager = activity.findViewById(R.id.vp_study_word);
        idleUntil(() -> pager.getAdapter() != null);
        // Runs pending main-thread work after the adapter is set, so the pages are attached before
        // their children are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("cat", currentWord(activity));

        // Knowing the first word moves the pager to item 1 rather than ending the round.
        pager.getChildAt(0).findViewById(R.id.tv_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("dog", ((TextView) pager.getChildAt(1).findViewById(R.id.tv_word)).getText().toString());

        pager.getChildAt(1).findViewById(R.id.tv_know).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult review = shadow.getNextStartedActivityForResult();
        assertEquals(ReviewWordActivity.class.getName(), review.intent.getComponent().getClassName());
        assertTrue(review.intent.getBooleanExtra("KEY_LAST_ROUND", false));

        // receiveResult delivers 204 as though the review screen had returned it, using the
        // request code recorded for that intent.
        shadow.receiveResult(review.intent, 204, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WellDoneDialog"));
        // Three seconds of looper time let the delayed finish run. The activity's own result
        // equals the 204 it received.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(204, shadow.getResultCode());
    }

    @Test
    public void catalogWithoutWordsShowsNoCards() {
        StudyWordActivity activity = open(999);
        // getLatestDialog() is null until some dialog has been shown, so this condition relies on
        // the activity showing a dialog while it loads.
        idleUntil(() -> !((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        ViewPager pager = activity.findViewById(R.id.vp_study_word);
        // An empty catalog never gets an adapter. The result stays RESULT_CANCELED, the activity
        // default.
        assertNull(pager.getAdapter());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
