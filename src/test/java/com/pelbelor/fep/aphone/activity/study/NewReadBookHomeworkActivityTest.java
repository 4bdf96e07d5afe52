/*
 * Drives the read-aloud homework screen end to end under Robolectric. It opens the activity with a
 * catalog entry, reads both sentences of one round through the microphone button, submits, and
 * then reopens the same homework to reach the repeat-submit path. An Events subscriber on the
 * shared EventBus records posts in arrival order, so index 0 must be the card event of the first
 * submit and index 1 the finished event of the second. The steps must run in the order written,
 * because each assertion reads state that the click before it created, and idleUntil waits out the
 * asynchronous work between them.
 */
package com.pelbelor.fep.aphone.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
public class NewReadBookHomeworkActivityTest extends BackendTestBase {

    /**
     * Collects every HomeworkCardEvent and HomeworkFinishedEvent posted while it is registered.
     * The EventBus imported here finds the public methods named onEvent by their parameter type,
     * and the list keeps the order in which the events arrive, which the test indexes into.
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
     * Puts the entity in the intent under the key catalog, with homework 7101 and lesson 1201, and
     * setup() takes the activity through create, start and resume. read_count is 2, which matches
     * the two round buttons the test later finds in the header.
     */
    private ActivityController<NewReadBookHomeworkActivity> open() {
        ReadTextEntity text = new ReadTextEntity();
        text.homework_id = 7101;
        text.lesson_id = 1201;
        text.grade_id = 4;
        text.term = 1;
        text.book_type = 1;
        text.read_count = 2;
        text.read_type = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewReadBookHomeworkActivity.class);
        intent.putExtra("catalog", text);
        return Robolectric.buildActivity(NewReadBookHomeworkActivity.class, intent).setup();
    }

    /**
     * Returns the message text of the most recent dialog, or an empty string when no dialog has
     * been shown or the dialog has no tv_dialog_message view. This lets idleUntil poll it with
     * contains() without a null check.
     */
    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void oneRoundIsReadSavedAndSubmitted() {
        login("xiaoming", "123456");
        Events events = new Events();
        EventBus.getDefault().register(events);
        ActivityController<NewReadBookHomeworkActivity> controller = open();
        NewReadBookHomeworkActivity activity = controller.get();
        ViewGroup pager = activity.findViewById(R.id.vp_container);
        // Waits until the pager holds exactly one page tagged init; the rest of the test starts
        // from that state.
        idleUntil(() -> pager.getChildCount() == 1 && "init".equals(pager.getChildAt(0).getTag()));
        TextView retry = activity.findViewById(R.id.tv_right_retry);
        assertEquals("开始熟读", retry.getText().toString());

        // 一遍都没读完不能提交
        activity.findViewById(R.id.tv_submit).performClick();
        // The toast is checked right after the click with no idling, so the refusal is shown on
        // the main thread without waiting for any request.
        assertEquals("请至少完成一遍熟读作业", ShadowToast.getTextOfLatestToast());

        // 熟读第一遍：两句各录一次
        retry.performClick();
        BookImageClickView page = (BookImageClickView) pager.getChildAt(0);
        assertEquals("This is my school.", page.getCurrentBoookEntity().english_text);
        View mic = activity.findViewById(R.id.rv_micphone);
        // Each sentence takes two clicks on the same view, one to start recording and one to stop.
        // After the second click the page's current entity has moved on to the next sentence, as
        // the next assertion checks.
        mic.performClick();
        mic.performClick();
        assertEquals("It is big.", page.getCurrentBoookEntity().english_text);
        mic.performClick();
        mic.performClick();
        // 这一遍保存（249）后取回结果（240）：第一遍按钮显示分数，还差一遍所以仍可开始
        ViewGroup header = activity.findViewById(R.id.header_bar);
        // The header already has two children when the round ends. Only the score text on the
        // first child has to wait for the asynchronous save and fetch.
        assertEquals(2, header.getChildCount());
        idleUntil(() -> ((TextView) header.getChildAt(0)).getText().toString().endsWith("分"));
        assertEquals("第2遍", ((TextView) header.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());

        activity.findViewById(R.id.tv_submit).performClick();
        // The first dialog is the submit confirmation; the success dialog awaited below is a
        // second dialog with its own positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        idleUntil(() -> dialogMessage().contains("熟读课文作业已提交成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // The card event is read only after the success dialog is dismissed, and it carries the
        // homework id set in open().
        HomeworkCardEvent card = (HomeworkCardEvent) events.got.get(0);
        assertEquals(7101, card.entity.homeworkId);
        assertTrue(activity.isFinishing());
        controller.destroy();

        // 再次提交同一作业：code 2，发出作业已完成并关闭
        ActivityController<NewReadBookHomeworkActivity> again = open();
        ViewGroup againHeader = again.get().findViewById(R.id.header_bar);
        idleUntil(() -> againHeader.getChildCount() == 2);
        again.get().findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // On the repeat submit, no success dialog is clicked; the second event must be
        // HomeworkFinishedEvent, and the activity closes with the already-submitted toast.
        idleUntil(() -> events.got.size() == 2);
        assertTrue(events.got.get(1) instanceof HomeworkFinishedEvent);
        assertTrue(again.get().isFinishing());
        assertEquals("作业已经提交过了", ShadowToast.getTextOfLatestToast());
        again.destroy();
        // EventBus.getDefault() is shared across the whole process, so unregistering keeps this
        // subscriber from collecting events in later tests.
        EventBus.getDefault().unregister(events);
    }
}
