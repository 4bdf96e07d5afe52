/*
 * Tests CatalogHomeworkActivity, which takes a CourseCatalogEntity and lays out one chapter icon
 * per homework module inside ll_guide. Each test signs in, opens catalog 401, and waits for the
 * three chapters to load before acting. Chapters unlock in order. At the start only the first is
 * open. A HomeworkFinishedEvent on the default EventBus marks a chapter done and unlocks the next
 * one. A tap on a locked chapter is refused with a toast. Opening the first chapter starts
 * WordsActivity with that chapter's resource.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.course.WordsActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;
import event.HomeworkFinishedEvent;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class CatalogHomeworkActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        // The user from the reply to request 2 becomes the application's current user, in addition
        // to the backend sign-in above.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    /**
     * homework_id, the English text and the type name are fixed, and only catalogId varies. A
     * value of 0 exercises the screen's rejection of a bad catalog.
     */
    private CatalogHomeworkActivity open(int catalogId) {
        CourseCatalogEntity catalog = new CourseCatalogEntity();
        catalog.homework_id = 9001;
        catalog.catalog_id = catalogId;
        catalog.catalog_en_text = "Unit 4 Words";
        catalog.itemTypeName = "单元作业";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogHomeworkActivity.class)
                .putExtra("KEY_CATALOG", catalog);
        return Robolectric.buildActivity(CatalogHomeworkActivity.class, intent).setup().get();
    }

    private View chapter(CatalogHomeworkActivity activity, int index) {
        // Chapter views are the children of ll_guide in order, so index 0 is the first chapter.
        return ((RelativeLayout) activity.findViewById(R.id.ll_guide)).getChildAt(index);
    }

    @Test
    public void chaptersLoadAndTheFirstOneOpensItsWords() {
        CatalogHomeworkActivity activity = open(401);
        RelativeLayout guide = activity.findViewById(R.id.ll_guide);
        // Three children means the chapter list has been laid out. Checking any earlier would find
        // an empty guide.
        idleUntil(() -> guide.getChildCount() == 3);
        assertEquals("Words", shownTexts(chapter(activity, 0)).get(0));
        assertEquals(View.GONE, chapter(activity, 0).findViewById(R.id.iv_guide_chapter_lock).getVisibility());
        assertEquals(View.VISIBLE, chapter(activity, 1).findViewById(R.id.iv_guide_chapter_lock).getVisibility());

        chapter(activity, 0).findViewById(R.id.iv_guide_chapter).performClick();
        // Advancing the looper two seconds lets delayed work from the click run before the wait
        // for the started Intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent words = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordsActivity.class.getName(), words.getComponent().getClassName());
        // The resource carries the first chapter's module 8101 and its first material 501 from the
        // backend, and the isHomeWork flag is set.
        CourseResourceEntity resource = (CourseResourceEntity) words.getSerializableExtra("RESOURCE");
        assertEquals(8101, resource.module_id);
        assertEquals(501, resource.content.get(0).material_id);
        assertTrue(words.getBooleanExtra("isHomeWork", false));
    }

    @Test
    public void finishedChapterShowsItsResultAndUnlocksTheNext() {
        CatalogHomeworkActivity activity = open(401);
        RelativeLayout guide = activity.findViewById(R.id.ll_guide);
        idleUntil(() -> guide.getChildCount() == 3);
        // The event names the finished chapter by module_id 8101 and index 0. A score of 10000
        // makes the score label read 已完成 rather than a number.
        CourseResourceEntity done = new CourseResourceEntity();
        done.module_id = 8101;
        done.source = 1;
        done.index = 0;
        done.score = 10000;
        // The assertions follow at once, so the screen applies the event during the post call
        // itself.
        EventBus.getDefault().post(new HomeworkFinishedEvent(done));
        assertEquals("已完成", ((TextView) chapter(activity, 0).findViewById(R.id.tv_chapter_score)).getText().toString());
        // Finishing chapter 0 unlocks chapter 1, while chapter 2 stays locked.
        assertEquals(View.GONE, chapter(activity, 1).findViewById(R.id.iv_guide_chapter_lock).getVisibility());
        assertEquals(View.VISIBLE, chapter(activity, 2).findViewById(R.id.iv_guide_chapter_lock).getVisibility());
    }

    @Test
    public void lockedChapterAndMissingCatalogAreRefused() {
        CatalogHomeworkActivity activity = open(401);
        RelativeLayout guide = activity.findViewById(R.id.ll_guide);
        idleUntil(() -> guide.getChildCount() == 3);
        // 同一关卡图标 1 秒内的再次点击被忽略（点击时间跨测试保留）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Chapter 2 is still locked, so the refusal toast appears right after the click with no
        // backend wait.
        chapter(activity, 2).findViewById(R.id.iv_guide_chapter).performClick();
        assertEquals("还没闯到这里哦，先闯前面的关卡吧！", ShadowToast.getTextOfLatestToast());

        // Catalog id 0 is rejected during setup: the error toast is shown and the activity
        // finishes itself.
        CatalogHomeworkActivity empty = open(0);
        assertEquals("作业数据错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
