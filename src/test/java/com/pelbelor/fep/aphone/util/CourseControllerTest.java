/*
 * Checks that CourseController, attached to a StudyGuideActivity, fetches what a course node needs
 * and then starts the screen for that node. Source 6 leads to ReadLessonActivity, and source 4
 * with question guids leads to QuestionPractiseActivity. A second test stops the server before
 * begin() and expects a dialog that offers a retry. Each test ends by calling release() on its
 * controller.
 */
package com.pelbelor.fep.aphone.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.pelbelor.fep.aphone.activity.course.ReadLessonActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionPractiseActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.StudyGuideActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.yryy.aphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestManager;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CourseControllerTest extends BackendTestBase {

    /** 缓存的句子带着之前测试的服务地址 */
    @Before
    public void dropCachedAnswers() {
        RequestManager.clearCache();
    }

    /**
     * Builds a node of module 7 with one content entry naming the lesson and material 78; source
     * is the field that decides which screen opens.
     */
    private CourseResourceEntity node(int source, int lessonId) {
        CourseResourceEntity resource = new CourseResourceEntity();
        resource.module_id = 7;
        resource.source = source;
        resource.title = "Unit 1";
        JsonEntity content = new JsonEntity();
        content.lesson_id = lessonId;
        content.material_id = 78;
        resource.content = new ArrayList<>();
        resource.content.add(content);
        return resource;
    }

    /**
     * Waits until some activity start has been recorded, then consumes it with
     * getNextStartedActivity, so the next call sees only later starts.
     */
    private String nextScreen(StudyGuideActivity host) {
        ShadowActivity shadow = shadowOf(host);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void courseNodesOpenTheirScreenOnceTheirContentIsReady() {
        login("xiaoming", "123456");
        StudyGuideActivity host = Robolectric.buildActivity(StudyGuideActivity.class).setup().get();
        CourseController controller = new CourseController(host);
        // Lesson 1201 with source 6 must open ReadLessonActivity once its content is ready.
        controller.begin(node(6, 1201));
        assertEquals(ReadLessonActivity.class.getName(), nextScreen(host));

        // Lesson id 0 with question_guids set must open the practice screen; the same controller
        // instance handles this second node.
        CourseResourceEntity questions = node(4, 0);
        questions.question_guids = "q-602-1";
        controller.begin(questions);
        assertEquals(QuestionPractiseActivity.class.getName(), nextScreen(host));
        controller.release();
    }

    @Test
    public void failedSentenceRequestOffersARetry() {
        StudyGuideActivity host = Robolectric.buildActivity(StudyGuideActivity.class).setup().get();
        // There is no login in this test, and the server is stopped before begin(), so the request
        // fails.
        server.stop();
        CourseController controller = new CourseController(host);
        controller.begin(node(6, 1202));
        // Checks both that a dialog exists and that it has the message view before the text is
        // read.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test only reads the message offering a retry and never clicks it.
        assertEquals("请求页面失败，是否重试", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        controller.release();
    }
}
