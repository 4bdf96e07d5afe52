/*
 * Robolectric tests that drive ReadLessonActivity against the test backend from BackendTestBase.
 * Sentences are written into the singleton LessonCacheManager, and the activity is opened with a
 * CourseResourceEntity. Each sentence is recorded with two clicks and then advanced with the next
 * button. The test instance registers on the default EventBus around each test to catch the
 * CourseResultEvent and HomeworkRefreshEvent it receives. The cases cover a homework submission
 * and its averaged score, opening through HomeworkResourceLauncher, a course lesson's gold, a
 * score too low to advance, a refused second submission, and a lesson with nothing cached.
 */
package com.pelbelor.fep.aphone.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.event.CourseResultEvent;
import com.pelbelor.xxxx.aphone.english.activity.course.StudyGuideActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.yryy.aphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import event.HomeworkRefreshEvent;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkResourceLauncher;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestManager;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadLessonActivityTest extends BackendTestBase {

    /**
     * Last event of each type received. JUnit makes a new instance per test, so both start null
     * and assertions can tell whether an event arrived.
     */
    private CourseResultEvent resultEvent;
    private HomeworkRefreshEvent refreshEvent;

    /**
     * greenrobot EventBus 2 finds subscribers by the method name onEvent and the parameter type,
     * so each overload catches one event type.
     */
    public void onEvent(CourseResultEvent event) {
        resultEvent = event;
    }

    public void onEvent(HomeworkRefreshEvent event) {
        refreshEvent = event;
    }

    @Before
    public void listen() {
        // Registration is paired with unregistration in @After, so a finished test's instance
        // receives no events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    // 句子缓存是单例的库，各个测试用各自的课
    private void cache(int lessonId, int id, String english) {
        // The standard audio id is set equal to the sentence id.
        LessonSentenceEntity s = new LessonSentenceEntity();
        s.sentence_id = id;
        s.lesson_id = lessonId;
        s.english_text = english;
        s.remark_text = "";
        s.standard_audio_id = id;
        LessonCacheManager.getInstance().saveSentence(s);
    }

    /**
     * In these tests homeworkId 12 makes the lesson a homework, which is submitted and shows a
     * dialog, and 0 makes it a course lesson, which earns gold and opens the study guide.
     */
    private ReadLessonActivity open(int lessonId, int homeworkId) {
        CourseResourceEntity resource = resourceFor(lessonId);
        resource.homework_id = homeworkId;
        resource.module_id = 7;
        resource.catalog_id = 3;
        resource.source = 6;
        resource.course_type = 1;
        // This is the scoring factor that the comments below call 0.8.
        resource.oral_coefficient = 80;
        resource.title = "Unit 1";
        resource.get_gold = 5;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadLessonActivity.class);
        intent.putExtra("RESOURCE", resource);
        // setup runs create, start and resume, so the views are live when the activity is
        // returned.
        return Robolectric.buildActivity(ReadLessonActivity.class, intent).setup().get();
    }

    /** 点一次开始录音，再点一次结束并评测，等按钮回到可录状态 */
    private void record(ReadLessonActivity activity) {
        activity.findViewById(R.id.rv_recorder).performClick();
        activity.findViewById(R.id.rv_recorder).performClick();
        idleUntil(() -> activity.findViewById(R.id.rv_recorder).isEnabled());
    }

    /** 提交成功的提示框 */
    private Dialog awaitSubmitted() {
        // A dialog without the positive button does not count, so the wait ends only on the submit
        // result.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void clickNext(ReadLessonActivity activity) {
        activity.findViewById(R.id.bt_next).performClick();
    }

    @Test
    public void homeworkIsReadSentenceBySentenceThenSubmitted() {
        login("xiaoming", "123456");
        cache(41, 1, "Good morning");
        cache(41, 2, "How are you");
        ReadLessonActivity activity = open(41, 12);
        Button next = activity.findViewById(R.id.bt_next);
        // Next stays disabled until the current sentence has been recorded.
        assertFalse(next.isEnabled());

        record(activity);
        assertTrue(next.isEnabled());
        clickNext(activity);
        // After the first sentence the button reads 继续, and it is disabled again until the second
        // is recorded.
        assertEquals("继续", next.getText().toString());
        assertFalse(next.isEnabled());
        record(activity);
        clickNext(activity);

        // 评分系数 0.8：(7200 + 8000) / 2 分，提交成功后确认即带着分数退出
        Dialog dialog = awaitSubmitted();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
        assertNotNull(resultEvent);
        assertEquals(7600, resultEvent.resource.score);
    }

    @Test
    public void homeworkLauncherOpensTheLessonWithItsSentences() {
        login("xiaoming", "123456");
        // Clears cached responses so the launcher really queries the backend.
        RequestManager.clearCache();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeworkResourceLauncher launcher = new HomeworkResourceLauncher(host);
        CourseResourceEntity lesson = resourceFor(1201);
        lesson.homework_id = 12;
        lesson.catalog_id = 3;
        lesson.module_id = 7;
        lesson.source = 6;
        // No sentences for lesson 1201 are cached by these tests, so the text checked below comes
        // from what the launcher loads.
        lesson.score = -1;
        lesson.content.get(0).material_id = 702;
        launcher.open(lesson);
        // Peek only looks at the started intent. The later getNextStartedActivity consumes it.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The launcher is released only after the start has been observed.
        launcher.release();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ReadLessonActivity.class.getName(), opened.getComponent().getClassName());
        // The captured intent is replayed to build the activity that the launcher asked for.
        ReadLessonActivity activity = Robolectric.buildActivity(ReadLessonActivity.class, opened).setup().get();
        assertEquals("Good morning, Miss Li.", ((android.widget.TextView) activity.findViewById(R.id.tv_lesson_sentence)).getText().toString());
    }

    @Test
    public void courseLessonEarnsGoldAndOpensTheStudyGuide() {
        login("xiaoming", "123456");
        cache(43, 1, "Good morning");
        ReadLessonActivity activity = open(43, 0);
        record(activity);
        clickNext(activity);

        // The course path finishes by itself, with no dialog to confirm.
        idleUntil(activity::isFinishing);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyGuideActivity.class.getName(), guide.getComponent().getClassName());
        // 评分系数 0.8 下 72 分，2 星得 20 金币，多于已得的 5
        assertEquals(20, activity.resource.get_gold);
    }

    @Test
    public void lowScoreKeepsNextShutAndSecondSubmitIsRefused() {
        login("xiaoming", "123456");
        cache(42, 1, "Extraordinarily understandable");
        // Lesson 42 holds a single long sentence that scores 43.
        ReadLessonActivity low = open(42, 12);
        record(low);
        // 43 分不到 60，不能往下
        assertFalse(low.findViewById(R.id.bt_next).isEnabled());

        cache(44, 1, "Good morning");
        // Lesson 44 is submitted once under homework 12, then reopened with the same homework id,
        // so the second submission is refused.
        ReadLessonActivity first = open(44, 12);
        record(first);
        clickNext(first);
        awaitSubmitted();

        ReadLessonActivity again = open(44, 12);
        record(again);
        clickNext(again);
        // The refresh event marks that the refusal was handled, so the toast and dialog can then
        // be checked.
        idleUntil(() -> refreshEvent != null);
        assertEquals("作业已提交，不能重复提交", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lessonWithoutCachedSentencesCloses() {
        // There is no login and only create runs. Lesson 45 has no cached sentences, so the
        // activity toasts and finishes during onCreate.
        ReadLessonActivity activity = Robolectric.buildActivity(ReadLessonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadLessonActivity.class)
                        .putExtra("RESOURCE", resourceFor(45))).create().get();
        assertEquals("缺少资源,请稍候再试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private CourseResourceEntity resourceFor(int lessonId) {
        CourseResourceEntity resource = new CourseResourceEntity();
        JsonEntity content = new JsonEntity();
        content.lesson_id = lessonId;
        resource.content = new ArrayList<>();
        resource.content.add(content);
        return resource;
    }
}
