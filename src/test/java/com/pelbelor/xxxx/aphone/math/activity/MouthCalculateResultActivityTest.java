/*
 * Checks the mouth-arithmetic result screen and its sharing. submitted builds a finished
 * submission from the backend's practice page with two right answers. open launches the screen
 * through its own start method, so the intent carries the entity as the screen's start method
 * builds it. One test reads the score, time and gold, then shares from the screen; the other opens
 * the share dialog directly with content from the backend and shares to QQ. Both read the recorded
 * shares from ShareAction.shared, which each test clears first.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.math.dialog.MouthShareDialog;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateSubmitEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class MouthCalculateResultActivityTest extends MathPracticeTestBase {

    /** 练习卷取自后台，前两题答对 */
    private MouthCalculateSubmitEntity submitted() {
        // Uses the same numbers, 101 and 0, as the mouth practice test; the entity holds the
        // fetched question list itself, so the status lines below change those beans.
        MouthCalculateDetailEntity detail = (MouthCalculateDetailEntity) ((AbsResult) send(RequestFactory.create(524, 101, 0))).getT();
        MouthCalculateSubmitEntity entity = new MouthCalculateSubmitEntity();
        entity.catalog_id = detail.catalog_id;
        entity.catalog_name = detail.catalog_name;
        entity.rule_type = 2;
        entity.questions = detail.questions;
        entity.questions.get(0).status = 1;
        entity.questions.get(1).status = 1;
        for (MouthCalculateDetailEntity.QuestionsBean q : entity.questions) {
            // Splits each question's content at x, the answer position, into the text before and
            // after it.
            q.splitContentsArray = q.content.split("x");
        }
        entity.correct_cnt = 2;
        // cost_time 125 is shown as 2 minutes 5 seconds (125 = 2 × 60 + 5), and gold 200 is shown
        // as + 2.
        entity.cost_time = 125;
        entity.gold = 200;
        // An ink size of 1 by 1 gives the answer images equal width and height.
        entity.inkWidth = 1;
        entity.inkHeight = 1;
        return entity;
    }

    private MouthCalculateResultActivity open(MouthCalculateSubmitEntity entity) {
        // start only queues the intent on the application; the shadow returns it so the activity
        // can be built from it.
        MouthCalculateResultActivity.start(RuntimeEnvironment.getApplication(), entity);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MouthCalculateResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheScoreTheGoldAndSharesTheResultImage() {
        signIn();
        MouthCalculateResultActivity activity = open(submitted());
        assertEquals("答对2题", activity.rightText.getText().toString());
        assertEquals("用时2分钟5秒", activity.timeText.getText().toString());
        // The gold dialog is shown on entry under the tag MouthResultDialog.
        Fragment gold = activity.getSupportFragmentManager().findFragmentByTag("MouthResultDialog");
        assertEquals("智慧币 + 2", ((TextView) gold.getView().findViewById(R.id.tv_gold)).getText().toString());

        ShareAction.shared.clear();
        activity.findViewById(R.id.tv_share).performClick();
        // 取到分享内容后等 0.5 秒再截图分享
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !ShareAction.shared.isEmpty();
        });
        // Sharing from the screen goes to WeChat Moments with a captured image.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(0).platform);
        assertNotNull(ShareAction.shared.get(0).image);
    }

    @Test
    public void shareDialogSharesToTheChosenPlatform() {
        signIn();
        MouthCalculateSubmitEntity entity = submitted();
        MouthCalculateResultActivity activity = open(entity);
        // Fetches the share content list from the backend; its first entry feeds the dialog.
        List<SocializeShareEntity> shares = (List<SocializeShareEntity>) ((AbsResult) send(RequestFactory.create(27, 44))).getT();
        // Builds the dialog directly, rather than opening it from the screen's share button.
        MouthShareDialog dialog = MouthShareDialog.newInstance(entity, shares.get(0), activity, MouthShareDialog.SHARE_QQ);
        dialog.show(activity.getSupportFragmentManager());
        idleUntil(() -> dialog.getView() != null);
        // Cleared after the dialog has shown, so only the share from the click below is counted.
        ShareAction.shared.clear();
        dialog.getView().findViewById(R.id.share_qq).performClick();
        assertEquals(SHARE_MEDIA.QQ, ShareAction.shared.get(0).platform);
        assertNotNull(ShareAction.shared.get(0).image);
    }
}
