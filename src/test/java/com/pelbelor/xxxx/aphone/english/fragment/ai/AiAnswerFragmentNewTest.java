/*
 * Robolectric tests for AiAnswerFragmentNew, which shows an AI answer and lets the user report it
 * as wrong. The first test logs in through BackendTestBase and taps the report button. It then
 * picks the wrong-answer option in the popup and waits for an AiAnswerUpdateEvent that carries the
 * answer, before checking the toast and that the popup closed. The second test starts from an
 * answer already reported, with a para whose recordId matches the answer. It expects the button to
 * be relabelled, disabled and invisible.
 */
package com.pelbelor.xxxx.aphone.english.fragment.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import event.AiAnswerUpdateEvent;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class AiAnswerFragmentNewTest extends BackendTestBase {

    /**
     * It is public and static so EventBus can call onEvent; updated holds the answer from the
     * latest event and stays null until one arrives.
     */
    public static class UpdateCatcher {
        AiAnswerEntity updated;

        public void onEvent(AiAnswerUpdateEvent event) {
            updated = event.answer;
        }
    }

    private AppCompatActivity activity;

    private void show(AiAnswerEntity answer, AiParaEntity para) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AiAnswerFragmentNew.newInstance(answer, para)).commitNow();
    }

    /**
     * Shared fixture: option 31, record 7, and "apple" as both content and ori_answer; the tests
     * check for that text in several views.
     */
    private static AiAnswerEntity answer() {
        AiAnswerEntity answer = new AiAnswerEntity();
        answer.option_id = 31;
        answer.record_id = 7;
        answer.supportType = 1;
        answer.chaneg_correct = 1;
        answer.content = "apple";
        answer.display_type = 0;
        answer.ori_answer = "apple";
        return answer;
    }

    @Test
    public void standardAnswerShowsAndAnErrorReportIsSubmitted() {
        // The report is submitted to the test backend, so this test logs in; the second test
        // submits nothing and skips the login.
        login("xiaoming", "123456");
        AiParaEntity para = new AiParaEntity(AiFuncEnum.ENGLISH_BOOK.getAiFunId());
        show(answer(), para);
        TextView report = activity.findViewById(R.id.tv_eng_ai_report_error);
        assertEquals("标准答案为：apple", ((TextView) activity.findViewById(R.id.tv_eng_ai_answer)).getText().toString());
        assertEquals(View.VISIBLE, report.getVisibility());
        assertEquals("报错", report.getText().toString());

        UpdateCatcher catcher = new UpdateCatcher();
        EventBus.getDefault().register(catcher);
        report.performClick();
        // The report options live in a PopupWindow, and the Robolectric application shadow returns
        // the one shown most recently.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_answer_wrong).performClick();
        // Submission finishes asynchronously, so the looper is idled until the event sets updated;
        // unregistering afterwards keeps the catcher out of later tests.
        idleUntil(() -> catcher.updated != null);
        EventBus.getDefault().unregister(catcher);
        assertEquals("提交数据成功", ShadowToast.getTextOfLatestToast());
        // Option id 31 matches the fixture, which shows that the event carries the reported
        // answer.
        assertEquals(31, catcher.updated.option_id);
        assertFalse(popup.isShowing());
    }

    @Test
    public void reportedAnswerIsDisabledAndItsOwnRecordHidesTheButton() {
        AiAnswerEntity answer = answer();
        // With error_feedback set to 8, the fragment shows the already-reported label and disables
        // the button.
        answer.error_feedback = 8;
        AiParaEntity para = new AiParaEntity(AiFuncEnum.ENGLISH_BOOK.getAiFunId());
        // recordId 7 equals the answer's record_id; with that match the button is expected to be
        // INVISIBLE, not just disabled.
        para.recordId = 7;
        show(answer, para);
        TextView report = activity.findViewById(R.id.tv_eng_ai_report_error);
        assertEquals("已报错", report.getText().toString());
        assertFalse(report.isEnabled());
        assertEquals(View.INVISIBLE, report.getVisibility());
        // The result view must still include the answer content.
        assertTrue(((TextView) activity.findViewById(R.id.ltv_ai_result)).getText().toString().contains("apple"));
    }
}
