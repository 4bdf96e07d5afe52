/*
 * Drives CourseResourceController from a StudyGuideActivity host against the test backend and
 * checks which screen or toast each course node leads to. node() builds a resource with homework,
 * catalog and module ids and one content entry already set, so each test changes only source,
 * score, lesson or type to choose a branch. nextScreen() runs the main looper until the host
 * records a started activity and then consumes that intent. The routing tests log in first, while
 * the validation test does not and expects every node to be refused with a toast; each test
 * releases the controller when done.
 */
package com.pelbelor.fep.aphone.util.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelbelor.fep.aphone.activity.course.ReadLessonActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionExamActivity;
import com.pelbelor.fep.aphone.activity.study.LessonHomeworkResultActivity;
import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.xxxx.aphone.english.activity.course.StudyGuideActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestManager;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CourseResourceControllerTest extends BackendTestBase {

    /** 缓存的句子带着之前测试的服务地址 */
    @Before
    public void dropCachedAnswers() {
        // Runs before every test, so an answer cached while one test ran cannot serve a request
        // made in the next.
        RequestManager.clearCache();
    }

    private StudyGuideActivity host() {
        return Robolectric.buildActivity(StudyGuideActivity.class).setup().get();
    }

    /**
     * The score of -1 is the not-yet-done case: the tests set a non-negative score to take the
     * done path, as the recite node with 85 opening the result screen shows.
     */
    private CourseResourceEntity node(int source, int lessonId) {
        CourseResourceEntity resource = new CourseResourceEntity();
        resource.homework_id = 12;
        resource.catalog_id = 3;
        resource.module_id = 7;
        resource.source = source;
        resource.course_type = 1;
        resource.score = -1;
        resource.title = "Unit 1";
        JsonEntity content = new JsonEntity();
        content.lesson_id = lessonId;
        content.material_id = 77;
        resource.content = new ArrayList<>();
        resource.content.add(content);
        return resource;
    }

    /**
     * peekNextStartedActivity only looks and leaves the intent queued, so the wait does not use it
     * up; getNextStartedActivity then removes it, so a later call in the same test sees only the
     * next start.
     */
    private String nextScreen(StudyGuideActivity host) {
        ShadowActivity shadow = shadowOf(host);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void readingNodeFetchesSentencesDownloadsAudioAndOpensTheLesson() {
        login("xiaoming", "123456");
        StudyGuideActivity host = host();
        CourseResourceController controller = new CourseResourceController(host);
        // Source 6 with lesson 1201 is the reading node, which must fetch the lesson's sentences
        // and download audio before ReadLessonActivity is started.
        controller.start(node(6, 1201));

        assertEquals(ReadLessonActivity.class.getName(), nextScreen(host));
        controller.release();
        // 句子存进本地（标点规范过），标准音频已下载
        assertEquals("Good morning, Miss Li.", LessonCacheManager.getInstance().getSentences(1201).get(0).english_text);
        assertEquals(true, new java.io.File(com.pelbelor.fep.aphone.config.AppConfig.getAudioPath(61012)).exists());
    }

    @Test
    public void doneNodesOpenTheirResultAndQuestionsChooseTheExam() {
        login("xiaoming", "123456");
        StudyGuideActivity host = host();
        // Source 7 with score 85 is a finished recite node, so it goes straight to
        // LessonHomeworkResultActivity without opening the lesson.
        CourseResourceEntity recite = node(7, 1201);
        recite.score = 85;
        CourseResourceController controller = new CourseResourceController(host);
        controller.start(recite);
        assertEquals(LessonHomeworkResultActivity.class.getName(), nextScreen(host));

        // 题目里有模板14，整套按模拟考试打开
        CourseResourceEntity questions = node(4, 0);
        questions.question_guids = "q-602-1¥_q-601-1";
        controller.start(questions);
        assertEquals(QuestionExamActivity.class.getName(), nextScreen(host));

        // 口语跟读的结果：没有保存的结果
        CourseResourceEntity reading = node(6, 1201);
        // A reading node with score 70 is done, but the backend has no saved result for it, so a
        // toast is shown instead of a screen; the toast appears only once the looper has run,
        // hence the wait.
        reading.score = 70;
        controller.start(reading);
        idleUntil(() -> "无作业结果".equals(ShadowToast.getTextOfLatestToast()));
        controller.release();
    }

    @Test
    public void invalidNodesAreRefusedWithTheirReason() {
        StudyGuideActivity host = host();
        CourseResourceController controller = new CourseResourceController(host);
        // The checks run in this order: null node, homework id 0, source 0, course_type 4, then
        // the network; each refusal is read from the latest toast right away, so these toasts are
        // shown without the looper having to run.
        controller.start(null);
        assertEquals("节点数据不存在", ShadowToast.getTextOfLatestToast());
        CourseResourceEntity noHomework = node(6, 1201);
        noHomework.homework_id = 0;
        controller.start(noHomework);
        assertEquals("作业数据错误", ShadowToast.getTextOfLatestToast());
        controller.start(node(0, 1201));
        assertEquals("节点类型错误", ShadowToast.getTextOfLatestToast());
        CourseResourceEntity badType = node(6, 1201);
        badType.course_type = 4;
        controller.start(badType);
        assertEquals("作业类型错误", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline, so an otherwise valid reading
        // node is refused and the assertNull below confirms that no screen was started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.start(node(6, 1201));
        assertEquals("没有网络，请确认链接无误后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        controller.release();
    }
}
