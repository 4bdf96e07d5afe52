/*
 * Drives TeachingAssistantDetailActivity under Robolectric against the server held by
 * BackendTestBase, checking the book info, the module taps, the resource download, the shelf
 * button and the two error pages. Each test logs in and launches through open, which puts the book
 * id in the intent. It then waits with idleUntil for the data that loads later before asserting.
 * The module helper finds a function row by its visible name, so tests do not depend on row order.
 * Book ids 902, 903 and 999 and the two accounts pick different server responses, as the
 * assertions show.
 */
package com.pelbelor.xxxx.aphone.common.activity.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.TeachFileDownLoadDialog;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBookDetailEntity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.summer.dialog.DialogParentBind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class TeachingAssistantDetailActivityTest extends BackendTestBase {

    /**
     * Logs in before building the activity because the account decides what the screen does: the
     * same book 903 behaves differently for xiaoming and tester in the parent-binding test.
     */
    private TeachingAssistantDetailActivity open(String account, String password, int bookId) {
        login(account, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachingAssistantDetailActivity.class)
                .putExtra("KEY_BOOK_ID", bookId).putExtra("KEY_BOOK_NAME", "");
        // setup() drives the activity through create, start and resume, so its first requests are
        // already sent when this returns.
        return Robolectric.buildActivity(TeachingAssistantDetailActivity.class, intent).setup().get();
    }

    /**
     * Scans only the children the RecyclerView has laid out and matches the tv_module_name text
     * exactly, so a module that is not laid out is not found.
     */
    private static View module(RecyclerView modules, String name) {
        for (int i = 0; i < modules.getChildCount(); i++) {
            View child = modules.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tv_module_name)).getText().toString())) {
                return child;
            }
        }
        // Throws instead of returning null, so a missing module fails at the lookup with its name
        // in the message.
        throw new AssertionError("no module " + name);
    }

    @Test
    public void theBookDetailShowsItsInfoModulesAndTeachingResources() {
        TeachingAssistantDetailActivity activity = open("xiaoming", "123456", 903);
        RecyclerView modules = activity.findViewById(R.id.rv_function);
        RecyclerView sm = activity.findViewById(R.id.rv_sm);
        // Waits for both lists at once, three function modules and one teaching-resource item for
        // book 903, since each fills in only after its own data arrives.
        idleUntil(() -> modules.getChildCount() == 3 && sm.getAdapter().getItemCount() == 1);
        assertEquals("英语听力训练", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("I S B N：9787000000002", ((TextView) activity.findViewById(R.id.tv_isbn)).getText().toString());
        assertEquals("分    类：秋季教辅", ((TextView) activity.findViewById(R.id.tv_kind)).getText().toString());
        assertEquals("加入书架", ((TextView) activity.findViewById(R.id.tv_add_or_remove)).getText().toString());
        assertEquals(View.VISIBLE, sm.getVisibility());
    }

    /** 教学资源行（模块33）列出请求801的资源，点一项打开下载框并下载 */
    @Test
    public void theResourceRowListsTheResourcesAndATapDownloadsOne() {
        TeachingAssistantDetailActivity activity = open("xiaoming", "123456", 902);
        RecyclerView sm = activity.findViewById(R.id.rv_sm);
        idleUntil(() -> sm.getChildCount() == 1);
        TextView resource = sm.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("第一单元课件", resource.getText().toString());
        ((View) resource.getParent()).performClick();
        // The dialog is added asynchronously, so the test waits for the fragment under tag
        // TeachFileDownLoadDialog before looking it up and casting it.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TeachFileDownLoadDialog") != null);
        TeachFileDownLoadDialog dialog = (TeachFileDownLoadDialog) activity.getSupportFragmentManager().findFragmentByTag("TeachFileDownLoadDialog");
        // The wait for 下载完成 in tv_pb_num is the check that the resource row led to a download.
        idleUntil(() -> "下载完成".contentEquals(((TextView) dialog.getView().findViewById(R.id.tv_pb_num)).getText()));
    }

    @Test
    public void theListenModulesOpenTheListenScreenForThisBookInTheirMode() {
        TeachingAssistantDetailActivity activity = open("xiaoming", "123456", 903);
        RecyclerView modules = activity.findViewById(R.id.rv_function);
        idleUntil(() -> modules.getChildCount() == 3);
        module(modules, "听力练习").performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the second
        // tap gets that tap's intent and not this one.
        Intent listen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadBookCampaignActivity.class.getName(), listen.getComponent().getClassName());
        CoachingBookDetailEntity book = (CoachingBookDetailEntity) listen.getSerializableExtra("LISTEN_BOOK_DETAIL_ID_KEY");
        assertEquals(903, book.id);
        // Both modules send the same book 903 in the serialized CoachingBookDetailEntity; only
        // if_listen_speak_exercise differs, 0 for 听力练习 and 1 for 听说练习.
        assertEquals(0, book.if_listen_speak_exercise);
        module(modules, "听说练习").performClick();
        book = (CoachingBookDetailEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("LISTEN_BOOK_DETAIL_ID_KEY");
        assertEquals(1, book.if_listen_speak_exercise);
    }

    @Test
    public void parentOnlyAnswersAskForAParentUntilOneIsBound() {
        TeachingAssistantDetailActivity activity = open("xiaoming", "123456", 903);
        RecyclerView modules = activity.findViewById(R.id.rv_function);
        idleUntil(() -> modules.getChildCount() == 3);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        module(modules, "查看答案").performClick();
        // For xiaoming the answers tap ends in a DialogParentBind fragment rather than a new
        // screen.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogParentBind));
        // Null here means the tap started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second activity on the same book, logged in as tester, for whom the same tap opens the
        // answers.
        TeachingAssistantDetailActivity bound = open("tester", "test123", 903);
        RecyclerView boundModules = bound.findViewById(R.id.rv_function);
        idleUntil(() -> boundModules.getChildCount() == 3);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        module(boundModules, "查看答案").performClick();
        // peekNextStartedActivity looks without consuming, so the intent is still there for the
        // getNextStartedActivity call below.
        idleUntil(() -> shadowOf(bound).peekNextStartedActivity() != null);
        Intent web = shadowOf(bound).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the path and the book_id=903 query are checked, so the test does not depend on the
        // server's base URL.
        assertTrue(web.getStringExtra("url").endsWith("/app/views/answers/bookAnswer.html?book_id=903"));
    }

    @Test
    public void addingToTheShelfFlipsTheButton() {
        TeachingAssistantDetailActivity activity = open("xiaoming", "123456", 903);
        TextView addOrRemove = activity.findViewById(R.id.tv_add_or_remove);
        // The initial label must be in place before the click, or the tap would go to a button
        // whose state has not loaded yet.
        idleUntil(() -> "加入书架".contentEquals(addOrRemove.getText()));
        addOrRemove.performClick();
        idleUntil(() -> "移出书架".contentEquals(addOrRemove.getText()));
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDetailRequestShowsTheRetryPage() {
        login("xiaoming", "123456");
        // Stopping the server before launch makes the detail request fail; unlike open, this
        // intent also leaves out KEY_BOOK_NAME.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachingAssistantDetailActivity.class).putExtra("KEY_BOOK_ID", 903);
        TeachingAssistantDetailActivity activity = Robolectric.buildActivity(TeachingAssistantDetailActivity.class, intent).setup().get();
        // The failure toast marks that the request has ended, after which the retry page is shown.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The retry label is reached by position, the fourth child of rl_loading's first child, so
        // changing that layout's child order breaks this lookup.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.rl_loading)).getChildAt(0);
        TextView retry = (TextView) content.getChildAt(3);
        assertEquals("点击重试", retry.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    @Test
    public void anUnknownBookShowsTheRetryPage() {
        TeachingAssistantDetailActivity activity = open("xiaoming", "123456", 999);
        // For book 999 the screen must show 教辅书不存在 among the texts that shownTexts collects under
        // rl_loading.
        idleUntil(() -> shownTexts(activity.findViewById(R.id.rl_loading)).contains("教辅书不存在"));
    }
}
