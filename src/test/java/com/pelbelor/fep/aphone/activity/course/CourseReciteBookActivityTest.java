/*
 * Exercises the book recitation screen against the test backend from BackendTestBase. Each test
 * logs in, builds a course resource for one lesson, and launches with the intent that the static
 * start method sends from a host activity. A full run waits for the book page to bind, switches to
 * exam mode and records two sentences. It then follows either the score dialog to the study guide
 * or, when a homework id is set, the submission confirmation. Other tests cover a lesson with no
 * book information and a backend that is down.
 */
package com.pelbelor.fep.aphone.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.pelbelor.fep.aphone.dao.HomeworkCache;
import com.pelbelor.fep.aphone.dao.HomeworkDataStore;
import com.pelbelor.xxxx.aphone.english.activity.course.StudyGuideActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.JsonEntity;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;
import com.pelbelor.yryy.aphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CourseReciteBookActivityTest extends BackendTestBase {

    private BaseActivity host;
    /**
     * Every test must call open, because destroy uses this controller to tear the screen down
     * after each test.
     */
    private ActivityController<CourseReciteBookActivity> controller;

    /** 书本缓存只在内存里：前后都清掉测试缓存的书页（其中的地址是那个测试的后端的） */
    @Before
    @After
    public void clearBookCache() throws Exception {
        // Each pair names a singleton and the name of its map field, which reflection reaches by
        // name. Clearing both maps keeps one test's cached books and pages out of the next test.
        for (Object[] store : new Object[][]{{HomeworkCache.getInstance(), "books"}, {HomeworkDataStore.getInstance(), "pages"}}) {
            java.lang.reflect.Field field = store[0].getClass().getDeclaredField((String) store[1]);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(store[0])).clear();
        }
    }

    /** 界面销毁时才从EventBus注销；不销毁的话下一个测试的下载事件也会交给它 */
    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Homework id 0 selects the course path, which ends in the score dialog rather than a homework
     * submission.
     */
    private CourseReciteBookActivity open(int lessonId) {
        return open(lessonId, 0);
    }

    /**
     * The title set here reappears in the homework confirmation text. The launch intent comes from
     * CourseReciteBookActivity.start, so the screen gets exactly the extras that start puts in.
     */
    private CourseReciteBookActivity open(int lessonId, int homeworkId) {
        CourseResourceEntity resource = new CourseResourceEntity();
        resource.module_id = 71;
        resource.index = 1;
        resource.oral_coefficient = 80;
        resource.title = "Unit 1";
        resource.homework_id = homeworkId;
        JsonEntity lesson = new JsonEntity();
        lesson.lesson_id = lessonId;
        resource.content = new ArrayList<>();
        resource.content.add(lesson);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CourseReciteBookActivity.start(host, resource);
        // start sends the intent through the host, so the intent is taken from the host's shadow
        // and then used to build the screen under test.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(CourseReciteBookActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the first pager child whose book page entity is set, or null while no page is bound
     * yet. Every pager child is cast to BookImageClickView.
     */
    private static BookImageClickView boundPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            BookImageClickView page = (BookImageClickView) pager.getChildAt(i);
            if (page.getmBookPageEntity() != null) {
                return page;
            }
        }
        return null;
    }

    /** 进入背诵，本课在这一页上的两句：每句点一次话筒开始、再点一次结束并评分 */
    private void reciteBothSentences(CourseReciteBookActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.vp_container);
        // 课文所在的书（194）、书页（241）、书页图片和音频下载完，页面才绑定
        idleUntil(() -> boundPage(pager) != null && activity.findViewById(R.id.ll_header).getVisibility() == View.VISIBLE);

        // tv_right_exam switches into recitation, after which the microphone view is expected to
        // be visible.
        activity.findViewById(R.id.tv_right_exam).performClick();
        View recorder = activity.findViewById(R.id.rv_micphone);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // Two start/stop pairs, one for each sentence of the lesson on this page.
        for (int i = 0; i < 2; i++) {
            recorder.performClick();
            recorder.performClick();
        }
    }

    @Test
    public void recitingTheLessonScoresItAndContinuesToTheGuide() {
        login("xiaoming", "123456");
        CourseReciteBookActivity activity = open(1101);
        reciteBothSentences(activity);
        // The score dialog is found by its fragment tag. The second child of its root view is the
        // continue button.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ScoreStarFragment") != null);
        DialogFragment score = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ScoreStarFragment");
        ViewGroup buttons = (ViewGroup) score.getView();
        Button continueButton = (Button) buttons.getChildAt(1);
        assertEquals("继续学习", continueButton.getText().toString());
        continueButton.performClick();

        // 197 提交背诵成绩后 198 提交模块成绩，得到的金币（3星×10）随资源带到学习引导页
        idleUntil(activity::isFinishing);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(30, ((CourseResourceEntity) guide.getSerializableExtra("RESOURCE")).get_gold);
    }

    @Test
    public void aLessonWithoutBookInfoOffersToSkipIt() {
        login("xiaoming", "123456");
        // The test backend has no book information for lesson 9999, so the screen shows the
        // missing-resource dialog.
        CourseReciteBookActivity activity = open(9999);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownTexts(dialog).contains("关卡资源不存在"));
        // 跳过：资源有成绩（不小于0）时直接关闭界面
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLessonRequestToastsAndCloses() {
        login("xiaoming", "123456");
        // The server is stopped before open, so the lesson request fails and the screen toasts and
        // finishes on its own.
        server.stop();
        CourseReciteBookActivity activity = open(1101);
        idleUntil(activity::isFinishing);
        assertEquals("没有找到课程信息哦！请检查网络重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHomeworkRecitationIsSubmittedAndConfirmed() {
        login("xiaoming", "123456");
        CourseReciteBookActivity activity = open(1101, 88);
        reciteBothSentences(activity);
        // 有作业id时不显示得星框，直接提交作业（237）
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜你，Unit 1作业已提交成功！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // Confirming the submission dialog closes the screen.
        assertTrue(activity.isFinishing());
    }
}
