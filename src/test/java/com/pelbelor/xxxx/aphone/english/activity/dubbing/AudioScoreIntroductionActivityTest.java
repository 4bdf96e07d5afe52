/*
 * Checks that AudioScoreIntroductionActivity, opened with a level extra, shows its title. It also
 * checks that the open-VIP row launches CommonWebViewActivity on a member page whose period
 * matches that level.
 */
package com.pelbelor.xxxx.aphone.english.activity.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioScoreIntroductionActivityTest {

    @Test
    public void openVipShowsTheMemberPageForTheLevel() {
        // The level extra of 2 is what appears as period=2 in the member page address checked
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioScoreIntroductionActivity.class).putExtra("level", 2);
        AudioScoreIntroductionActivity activity = Robolectric.buildActivity(AudioScoreIntroductionActivity.class, intent).setup().get();
        assertEquals("专业打分系统", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.rl_open_vip).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("member/index.html?period=2&") && url.contains("subject_id=2"));
        // showTitle must be true so the member page keeps a title bar. If the extra were missing,
        // it would read as the default false and the test would fail.
        assertTrue(web.getBooleanExtra("showTitle", false));
    }
}
