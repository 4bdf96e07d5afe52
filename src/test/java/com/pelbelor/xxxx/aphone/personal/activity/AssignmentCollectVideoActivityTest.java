/*
 * Checks the collected-video screen. Given a resource id, subject and title in the intent, it
 * loads the list from the server, shows the title, and opens AssignmentExplainVideoActivity for a
 * tapped row. Without a resource id it shows the load-failure text in rl_loading. Each case runs
 * after login in @Before.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.course.AssignmentExplainVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class AssignmentCollectVideoActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        // Runs before each case, so the activity is always created with a signed-in user.
        login("xiaoming", "123456");
    }

    private AssignmentCollectVideoActivity open(Intent intent) {
        return Robolectric.buildActivity(AssignmentCollectVideoActivity.class, intent).setup().get();
    }

    /** 收藏的讲解视频：列出该资源下收藏的视频，点一行播放该题的讲解 */
    @Test
    public void listsCollectedVideosAndPlaysOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignmentCollectVideoActivity.class)
                .putExtra("learning_res_id", 501).putExtra("SUBJECT_ID_KEY", 2).putExtra("TITLE_KEY", "Unit 1 作业讲评");
        AssignmentCollectVideoActivity activity = open(intent);
        ListView list = activity.findViewById(R.id.plv_videos);
        // The list carries footer views, so the loaded rows are the adapter count minus the
        // footers. Waiting for the count to exceed the footers means the response has arrived.
        idleUntil(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        assertEquals("Unit 1 作业讲评", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Builds the first row straight from the adapter and clicks it, so no layout pass is
        // needed.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssignmentExplainVideoActivity.class.getName(), next.getComponent().getClassName());
        // KEY_FOURTH must carry the identifier of the tapped entry as served for resource 501.
        assertEquals("q501-3", next.getStringExtra("KEY_FOURTH"));
    }

    /** 没带资源 id：不发请求，提示重新进入 */
    @Test
    public void missingResourceIdShowsError() {
        AssignmentCollectVideoActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AssignmentCollectVideoActivity.class));
        // Asserted right after setup without idling, so the error has to be shown during creation
        // itself.
        assertTrue(shownTexts(activity.findViewById(R.id.rl_loading)).contains("数据加载失败，请重新进入该页面"));
    }
}
