/*
 * Tests the lesson screen that shows a lesson's periods in a ViewPager. setUp clears the
 * LessonCache singleton, signs in an empty user and builds a host activity. open logs in, grants
 * the expand-course purview, starts the screen through its static start and waits until all three
 * periods are loaded. The tests check lock state derived from stars, starting a period's practice
 * through LessonPlayManager, a period without questions, a LessonStarEvent unlocking the next
 * period, the missing-purview dialog, and the retry view after a failed load.
 */
package com.pelbelor.fep.aphone.activity.outward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.pelbelor.fep.aphone.dao.LessonCache;
import com.pelbelor.fep.aphone.entity.outward.OutwardLessonEntity;
import com.pelbelor.fep.aphone.entity.outward.OutwardPeriodEntity;
import com.pelbelor.fep.aphone.event.LessonStarEvent;
import com.pelbelor.fep.aphone.util.LessonPlayManager;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.yryy.aphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.greenrobot.event.EventBus;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class OutwardLessonActivityTest extends BackendTestBase {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        // 缓存单例的数据库属于上一个测试的应用目录
        java.lang.reflect.Field instance = LessonCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target and the stored instance is set to
        // null.
        instance.set(null, null);
        // An empty user has no purviews, which the test without the purview relies on.
        OwnApplicationLike.loginUser(new UserEntity());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private OutwardLessonEntity lesson() {
        OutwardLessonEntity lesson = new OutwardLessonEntity();
        lesson.lesson_id = 501;
        lesson.index = 0;
        lesson.lesson_chinese_name = "打招呼";
        lesson.lesson_color = "#5AB9F0";
        return lesson;
    }

    /** 有拓展课程权限时从 start 打开，等小课列表加载完 */
    private OutwardLessonActivity open() {
        login("xiaoming", "123456");
        // Replacing the purviews with only the expand-course entry lets start launch the screen.
        OwnApplicationLike.getUserInfo().purviews = Collections.singletonList("ZHL_EXPAND_COURSE");
        OutwardLessonActivity.start(host, lesson(), 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        OutwardLessonActivity activity = Robolectric.buildActivity(OutwardLessonActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_lesson);
        // ViewPager only creates views for pages near the current one, so the test also waits
        // until the page for the last period exists.
        idleUntil(() -> pager.getAdapter().getCount() == 3 && page(pager, 5013) != null);
        return activity;
    }

    /**
     * Finds the start button on the page whose button tag holds the given period id, or null if
     * that page has no view yet. Each child is expected to have btn_start tagged with an
     * OutwardPeriodEntity.
     */
    private static Button page(ViewPager pager, int periodId) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Button start = pager.getChildAt(i).findViewById(R.id.btn_start);
            if (((OutwardPeriodEntity) start.getTag()).period_id == periodId) {
                return start;
            }
        }
        return null;
    }

    @Test
    public void periodsLoadWithLocksAndStartOpensThePractice() {
        OutwardLessonActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_lesson);
        assertEquals("课程1", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // 得星 [2,0,0]：当前是第二节，第三节加锁
        assertEquals(1, pager.getCurrentItem());
        // A period that already has stars shows the replay text on its start button.
        assertEquals("再来一次", page(pager, 5011).getText().toString());
        assertEquals(View.VISIBLE, page(pager, 5012).getVisibility());
        assertEquals(View.GONE, page(pager, 5013).getVisibility());
        // The loaded periods are also written to LessonCache under the lesson id.
        assertEquals(3, LessonCache.getInstance().getPeriods(501).size());

        page(pager, 5011).performClick();
        // questions being set shows that the period's practice data has loaded, and only then is
        // the practice screen started.
        idleUntil(() -> LessonPlayManager.getInstance().questions != null);
        assertEquals(2, LessonPlayManager.getInstance().questions.size());
        assertEquals(5011, LessonPlayManager.getInstance().period.period_id);
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutwardPracticeActivity.class.getName(), practice.getComponent().getClassName());
    }

    @Test
    public void aPeriodWithoutQuestionsOnlyToasts() {
        OutwardLessonActivity activity = open();
        page(activity.findViewById(R.id.vp_lesson), 5012).performClick();
        idleUntil(() -> "暂无课程信息".equals(ShadowToast.getTextOfLatestToast()));
        // A period with no questions starts no practice screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStarEventUnlocksTheNextPeriod() {
        OutwardLessonActivity activity = open();
        // Three stars on the second period, 5012, make the third period's start button visible.
        // The cache entry at index 1 records the new star count.
        EventBus.getDefault().post(new LessonStarEvent(5012, 3));
        ViewPager pager = activity.findViewById(R.id.vp_lesson);
        idleUntil(() -> page(pager, 5013) != null && page(pager, 5013).getVisibility() == View.VISIBLE);
        assertEquals(3, LessonCache.getInstance().getPeriods(501).get(1).star);
    }

    @Test
    public void withoutThePurviewNothingStarts() {
        // With no purview, start shows an alert instead of launching anything.
        OutwardLessonActivity.start(host, lesson(), 2);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedLoadShowsTheErrorWithRetry() {
        server.stop();
        // The screen is built directly with the node_entity extra, skipping the purview check in
        // start, while the server is down.
        Intent intent = new Intent(host, OutwardLessonActivity.class).putExtra("node_entity", lesson());
        OutwardLessonActivity activity = Robolectric.buildActivity(OutwardLessonActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.rl_loading);
        // The retry text appears in the loading view once the request fails.
        idleUntil(() -> shownTexts(loading).contains("点击重试"));
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
