/*
 * Exercises the recitation homework screen. One test recites the lesson's sentences on a single
 * book page, waits for the saved score, submits, and reopens the homework to reach the
 * already-submitted path. The other test opens a grade that has no pages and expects a closing
 * dialog. The open helper fixes homework 7001 and lesson 1101 and varies only grade_id, which
 * decides whether a page is bound. Events records EventBus posts in order, so the test reads index
 * 0 for the card event and index 1 for the finished event.
 */
package com.pelbelor.fep.aphone.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.fep.aphone.event.HomeworkCardEvent;
import com.pelbelor.fep.aphone.event.HomeworkFinishedEvent;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;
import com.pelbelor.yryy.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class NewReciteBookHomeworkActivityTest extends BackendTestBase {

    /**
     * Subscriber that appends each card event and finished event as it arrives. Its methods must
     * stay public and named onEvent for the imported EventBus to find them.
     */
    public static class Events {
        public final List<Object> got = new ArrayList<>();

        public void onEvent(HomeworkCardEvent e) {
            got.add(e);
        }

        public void onEvent(HomeworkFinishedEvent e) {
            got.add(e);
        }
    }

    /**
     * The entity goes in under the key entity, unlike the read screen's catalog key, and no
     * read_count or read_type is set. setup() leaves the activity resumed.
     */
    private ActivityController<NewReciteBookHomeworkActivity> open(int gradeId) {
        ReadTextEntity text = new ReadTextEntity();
        text.homework_id = 7001;
        text.lesson_id = 1101;
        text.grade_id = gradeId;
        text.term = 1;
        text.book_type = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewReciteBookHomeworkActivity.class);
        intent.putExtra("entity", text);
        return Robolectric.buildActivity(NewReciteBookHomeworkActivity.class, intent).setup();
    }

    /**
     * Clicks a view in the newest dialog. It throws NullPointerException if no dialog has been
     * shown, so callers use it only after a step that opens one.
     */
    private void clickDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** 最近一个CommonDialog的提示，没有时为空串 */
    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * One sentence is one start click and one stop click on the microphone view, which is looked
     * up fresh each time.
     */
    private void reciteSentence(NewReciteBookHomeworkActivity activity) {
        activity.findViewById(R.id.rv_micphone).performClick();
        activity.findViewById(R.id.rv_micphone).performClick();
    }

    @Test
    public void lessonIsRecitedSavedAndSubmittedOnce() {
        login("xiaoming", "123456");
        Events events = new Events();
        EventBus.getDefault().register(events);
        ActivityController<NewReciteBookHomeworkActivity> controller = open(3);
        NewReciteBookHomeworkActivity activity = controller.get();
        // 书页数据和本页图片、音频下载完后页面绑定
        idleUntil(() -> activity.findViewById(R.id.vp_container) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.vp_container)).getChildCount() == 1
                && "init".equals(((android.view.ViewGroup) activity.findViewById(R.id.vp_container)).getChildAt(0).getTag()));
        // Before any round has been saved, the button invites the user to start reciting; once the
        // round is saved, the button is hidden, as checked below.
        TextView retry = activity.findViewById(R.id.tv_right_retry);
        assertEquals("开始背诵", retry.getText().toString());

        // 还没有保存的结果时不能提交
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完成背诵作业", ShadowToast.getTextOfLatestToast());

        // 背诵本课在这页上的两句（第三句属于别的课）
        retry.performClick();
        // The page's first current entity is the lesson's first sentence. After two recordings the
        // round is complete without the page's third sentence ever being reached.
        BookImageClickView page = (BookImageClickView) ((android.view.ViewGroup) activity.findViewById(R.id.vp_container)).getChildAt(0);
        assertEquals("Hello, I am Sam.", page.getCurrentBoookEntity().english_text);
        reciteSentence(activity);
        assertEquals("Nice to meet you.", page.getCurrentBoookEntity().english_text);
        reciteSentence(activity);
        // 两句都评分后保存这一遍（252），再取回结果列表（240），头部显示分数
        TextView firstRound = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.header_bar)).getChildAt(0);
        idleUntil(() -> firstRound.getText().toString().endsWith("分"));
        // The read screen still offers a second round at this point, but here the start button is
        // GONE after the single recitation round.
        assertEquals(android.view.View.GONE, retry.getVisibility());

        // 提交：确认后请求250，成功后确定即发出作业卡事件并关闭
        activity.findViewById(R.id.tv_submit).performClick();
        clickDialogButton(R.id.tv_dialog_positive);
        idleUntil(() -> dialogMessage().contains("提交成功"));
        clickDialogButton(R.id.tv_dialog_positive);
        assertTrue(activity.isFinishing());
        // The card event carries both the homework id and the lesson id passed to open().
        HomeworkCardEvent card = (HomeworkCardEvent) events.got.get(0);
        assertEquals(7001, card.entity.homeworkId);
        assertEquals(1101, card.lessonId);
        controller.destroy();

        // 同一作业再提交：code 2，发出作业已完成事件并提示原因
        ActivityController<NewReciteBookHomeworkActivity> again = open(3);
        // Waiting for one header child means the saved round has been fetched again before submit
        // is pressed.
        idleUntil(() -> ((android.view.ViewGroup) again.get().findViewById(R.id.header_bar)).getChildCount() == 1);
        again.get().findViewById(R.id.tv_submit).performClick();
        clickDialogButton(R.id.tv_dialog_positive);
        // The finished event arrives without any success dialog being clicked, and the toast is
        // checked only after the event has been seen.
        idleUntil(() -> events.got.size() == 2);
        assertTrue(events.got.get(1) instanceof HomeworkFinishedEvent);
        assertEquals("作业已经提交过了", ShadowToast.getTextOfLatestToast());
        again.destroy();
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void bookWithoutPagesShowsComingSoon() {
        login("xiaoming", "123456");
        // Grade 9 binds no page. Instead the screen shows a dialog with the coming-soon message,
        // and confirming it finishes the activity.
        ActivityController<NewReciteBookHomeworkActivity> controller = open(9);
        // dialogMessage returns an empty string until the dialog exists, so equals can be polled
        // without a null check.
        idleUntil(() -> dialogMessage().equals("课程开发中，敬请期待"));
        clickDialogButton(R.id.tv_dialog_positive);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
