/*
 * Tests for AssignmentExplainListActivity, which loads one learning resource's explanation videos
 * and lists their question numbers page by page. open passes the resource id under
 * LEARNING_RES_ID_KEY with subject 2, and every test logs in first. The first test follows the
 * data from the header texts through a question box to the intent for the video screen, then
 * through a play-count event. The second covers the id -1, which sends no request, and 999, which
 * the backend has no content for.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelbelor.xxxx.aphone.R;

import de.greenrobot.event.EventBus;
import event.PlayCountEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class AssignmentExplainListActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
    }

    private AssignmentExplainListActivity open(int learningResId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignmentExplainListActivity.class)
                .putExtra("LEARNING_RES_ID_KEY", learningResId).putExtra("SUBJECT_ID", 2);
        // setup() runs the whole create-to-resume cycle, so the request is already sent when open
        // returns.
        ActivityController<AssignmentExplainListActivity> controller = Robolectric.buildActivity(AssignmentExplainListActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(AssignmentExplainListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 讲评资源：封面信息、按页的题号（空页不显示），点题号打开该题的讲解视频；播放一次播放数加一 */
    @Test
    public void showsModulesAndOpensQuestionVideo() {
        AssignmentExplainListActivity activity = open(501);
        RecyclerView list = activity.findViewById(R.id.rc_list);
        // Rows arrive with the async response, so the header texts are only checked once the
        // adapter has items.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Unit 1 作业讲评", text(activity, R.id.tv_title));
        assertEquals("三年级上册", text(activity, R.id.tv_grade));
        assertEquals("4个讲解视频", text(activity, R.id.tv_video_count));
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. The 1080×1920
        // box makes room for row 1, so getChildAt(1) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        FlexboxLayout boxes = list.getChildAt(1).findViewById(R.id.flex_box_layout);
        // The second row's first box is question 3. Clicking it must start the video screen with
        // guid "q501-3", the resource id 501 and the resource title.
        assertEquals("3", ((TextView) boxes.getChildAt(0).findViewById(R.id.tv_order)).getText().toString());
        boxes.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssignmentExplainVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q501-3", next.getStringExtra("KEY_FOURTH"));
        assertEquals(501, next.getIntExtra(AssignmentExplainVideoActivity.LEARANING_RES_ID, 0));
        assertEquals("Unit 1 作业讲评", next.getStringExtra(AssignmentExplainVideoActivity.NAME_KEY));

        // The event is posted synchronously on the default bus, so the text is checked right away.
        // "13次播放" is one above the count the resource loaded with.
        EventBus.getDefault().post(new PlayCountEvent());
        assertEquals("13次播放", text(activity, R.id.tv_play_count));
    }

    /** 没带资源 id：不发请求，显示空页；资源没有内容：同样的空页 */
    @Test
    public void missingOrUnknownResourceShowsEmptyPage() {
        // With -1 the empty view is visible immediately, without waiting, and the header bar is
        // hidden.
        AssignmentExplainListActivity noId = open(-1);
        assertEquals(View.VISIBLE, noId.findViewById(R.id.ll_data_empty).getVisibility());
        assertEquals(View.GONE, noId.findViewById(R.id.bar_layout).getVisibility());

        AssignmentExplainListActivity unknown = open(999);
        // For 999 the empty view appears only after the request returns. The new-style empty icon
        // is shown and the list has no rows.
        idleUntil(() -> unknown.findViewById(R.id.ll_data_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.ll_empty_new_icon).getVisibility());
        assertTrue(((RecyclerView) unknown.findViewById(R.id.rc_list)).getAdapter().getItemCount() == 0);
    }
}
