/*
 * Robolectric tests for the sentence-writing dialog that opens from the sentences detail screen.
 * Setup signs in through the shared backend test base. It then starts the detail activity for one
 * module by capturing the intent fired by its static start method, and waits for the barrage view
 * to hold two children before any test acts. The first test walks the dialog's view-pager one page
 * at a time, typing into each page's edit text and tapping its submit button, and checks the tab
 * icons and the closing of both the dialog and the activity. The second test builds the dialog
 * directly with an empty question list.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.SentencesDetailActivity;
import com.pelbelor.xxxx.aphone.chinese.entity.ChineseSentenceItemEntity;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceQuestionEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import butterknife.internal.ButterKnifeClicks;
import com.pelbelor.xxxx.aphone.util.FastClicks;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SentenceCreateDialogTest extends BackendTestBase {

    private SentencesDetailActivity activity;

    @Before
    public void openTheModule() {
        // Both calls run before any click so that click state left by an earlier test cannot
        // swallow the taps below.
        ButterKnifeClicks.enable();
        FastClicks.reset();
        login("xiaoming", "123456");
        ChineseSentenceItemEntity.ModuleListBean module = new ChineseSentenceItemEntity.ModuleListBean();
        module.module_id = 51;
        module.name = "比喻句";
        module.grade_id = 3;
        // start only asks the application to launch the activity. The started intent is read back
        // from the shadow application and passed to buildActivity, so the activity gets the module
        // extras exactly as start packed them.
        SentencesDetailActivity.start(RuntimeEnvironment.getApplication(), module);
        activity = Robolectric.buildActivity(SentencesDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The two barrage children appear only after the module's data has loaded, so this waits
        // for that load. The one-second idle afterwards lets any delayed main-looper work run
        // before a test clicks.
        idleUntil(() -> activity.findViewById(R.id.barrage_view) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.barrage_view)).getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the drawable resource the tab icon at index i was created from, so a test can tell
     * the yellow icon of the page reached from the gray icons of pages ahead.
     */
    private static int tabIcon(LinearLayout tabs, int i) {
        return shadowOf(((ImageView) tabs.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A ViewPager page fragment is tagged android:switcher:<pager id>:<position>, so the page is
     * found by that tag in the dialog's child fragment manager. If that page was never created the
     * lookup yields null and getView throws.
     */
    private static View page(SentenceCreateDialog dialog, int position) {
        Fragment page = dialog.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_create_sentence + ":" + position);
        return page.getView();
    }

    /**
     * Sets the text and taps submit on the same page. Paging happens later on the looper, so
     * callers wait on the pager's current item instead of asserting right away.
     */
    private void write(SentenceCreateDialog dialog, int position, String text) {
        ((EditText) page(dialog, position).findViewById(R.id.et_sentence)).setText(text);
        page(dialog, position).findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void pagesThroughTheQuestionsAndClosesWhenTheLastIsWritten() {
        // The create button adds the dialog through a fragment transaction, so the main looper
        // must idle before the dialog can be found by its tag.
        activity.findViewById(R.id.tv_go_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SentenceCreateDialog dialog = (SentenceCreateDialog) activity.getSupportFragmentManager().findFragmentByTag("SentenceCreateDialog");
        LinearLayout tabs = dialog.getView().findViewById(R.id.ll_tab_icon);
        // This module's question list has three entries: three tabs, three pages, and a reward
        // line that names 3.
        assertEquals(3, tabs.getChildCount());
        assertEquals(R.drawable.cn_create_tab_icon_yellow, tabIcon(tabs, 0));
        assertEquals(R.drawable.cn_create_tab_icon_gray, tabIcon(tabs, 1));
        assertEquals("完成3段句子，即可获得3个智慧币哦~~", ((TextView) dialog.getView().findViewById(R.id.tv_disc)).getText().toString());
        assertEquals("用“像”写一个比喻句", ((TextView) page(dialog, 0).findViewById(R.id.tv_question)).getText().toString());

        // 没写就提交：提示，不翻页
        write(dialog, 0, " ");
        // A single space is rejected the same way as empty text, so the pager stays on page 0.
        assertEquals("先写下你的句子吧", ShadowToast.getTextOfLatestToast());
        write(dialog, 0, "云朵像棉花糖。");
        // The pager moves only after work posted to the looper has run, so the move is awaited
        // rather than asserted.
        idleUntil(() -> dialog.vpCreateSentence.getCurrentItem() == 1);
        assertEquals(R.drawable.cn_create_tab_icon_yellow, tabIcon(tabs, 1));
        assertEquals(R.drawable.cn_create_tab_icon_gray, tabIcon(tabs, 2));

        write(dialog, 1, "太阳像火球。");
        idleUntil(() -> dialog.vpCreateSentence.getCurrentItem() == 2);
        write(dialog, 2, "雪花像羽毛。");
        // 最后一题提交后关闭对话框和详情页
        idleUntil(() -> activity.isFinishing());
        // The activity finishing is not enough on its own; the dialog must also have been removed
        // from its fragment manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutQuestionsItSaysSoAndCloses() {
        SentenceQuestionEntity empty = new SentenceQuestionEntity();
        empty.question_list = new ArrayList<>();
        // Calling newInstance with an empty list means no backend question data is involved.
        SentenceCreateDialog dialog = SentenceCreateDialog.newInstance(empty);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有可创作的句子哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        // With no questions only the dialog goes away, and the host activity keeps running. This
        // differs from writing the last question, which finishes the activity.
        assertTrue(!activity.isFinishing());
    }
}
