/*
 * Tests for WordsActivity, which pages through word scratch cards and submits the homework after
 * the last one. The test object registers itself on the default EventBus before each test and
 * unregisters afterwards, so onEvent captures the HomeworkFinishedEvent posted on a successful
 * submit. open builds a CourseResourceEntity for one material, 501, starting from score -1, and
 * marks it as homework whenever the id is non-zero. The tests cover a full run to submission, the
 * content of the first card, and a submit that fails because the server is stopped.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import event.HomeworkFinishedEvent;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordsActivityTest extends BackendTestBase {
    /**
     * Stays null until a submit succeeds. JUnit makes a new instance per test, so it starts null
     * in each test.
     */
    private HomeworkFinishedEvent finished;

    /**
     * EventBus finds this handler by the onEvent name and its parameter type, so the name and the
     * public modifier must stay as they are.
     */
    public void onEvent(HomeworkFinishedEvent event) {
        finished = event;
    }

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        // Paired with the unregister in @After, this keeps an earlier test's instance from still
        // receiving events on the shared default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private WordsActivity open(int homeworkId) {
        CourseResourceEntity resource = new CourseResourceEntity();
        resource.homework_id = homeworkId;
        resource.catalog_id = 401;
        resource.module_id = 8101;
        resource.source = 1;
        // A score of -1 marks the resource as not yet done; the first test expects 10000 after
        // submitting.
        resource.score = -1;
        resource.title = "Words";
        JsonEntity material = new JsonEntity();
        material.material_id = 501;
        resource.content = new ArrayList<>();
        resource.content.add(material);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsActivity.class)
                .putExtra("RESOURCE", resource).putExtra("isHomeWork", homeworkId != 0);
        return Robolectric.buildActivity(WordsActivity.class, intent).setup().get();
    }

    @Test
    public void scratchingThroughTheWordsSubmitsTheHomework() {
        WordsActivity activity = open(9001);
        HackyViewPager pager = activity.findViewById(R.id.vp_words);
        // Material 501 yields 4 cards; the tests wait for all of them before paging.
        idleUntil(() -> pager.getAdapter().getCount() == 4);
        assertEquals("Words", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Three clicks move from card 0 to card 3, the last. Only the next click, on the last
        // card, submits.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.bt_next).performClick();
        }
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.bt_next).performClick();
        idleUntil(() -> finished != null);
        assertEquals(10000, finished.resource.score);
        // After a successful submit the activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    /** 刮卡上有音标释义和例句，涂层下是单词图片 */
    @Test
    public void cardShowsMeaningSentenceAndPictureUnderTheCover() {
        WordsActivity activity = open(9001);
        HackyViewPager pager = activity.findViewById(R.id.vp_words);
        // Both conditions are needed, because the adapter count is set before any card view is
        // bound.
        idleUntil(() -> pager.getAdapter().getCount() == 4 && pager.findViewById(R.id.tv_word) != null);
        View card = pager.getChildAt(0);
        assertEquals("cat", ((TextView) card.findViewById(R.id.tv_word)).getText().toString());
        // The phonetic spelling and the meaning share one TextView, separated by a newline.
        assertEquals("[kæt]\nn.猫", ((TextView) card.findViewById(R.id.tv_word_info)).getText().toString());
        assertEquals("The cat is sleeping.", ((TextView) card.findViewById(R.id.tv_sentence)).getText().toString());
        ImageView picture = card.findViewById(R.id.sdv_word_image);
        // The word picture loads asynchronously, so the test only waits until a drawable is set.
        idleUntil(() -> picture.getDrawable() != null);
    }

    @Test
    public void failedSubmissionKeepsTheScreen() {
        WordsActivity activity = open(9001);
        HackyViewPager pager = activity.findViewById(R.id.vp_words);
        idleUntil(() -> pager.getAdapter().getCount() == 4);
        // Jumping straight to the last card and stopping the server makes the next click's submit
        // fail. The screen must show the retry toast and stay open.
        pager.setCurrentItem(3);
        server.stop();
        activity.findViewById(R.id.bt_next).performClick();
        idleUntil(() -> "提交结果失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }
}
