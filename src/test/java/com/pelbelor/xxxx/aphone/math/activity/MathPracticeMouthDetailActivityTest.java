/*
 * Plays a four-question mouth-arithmetic page against the test backend, follows it to the result
 * and share dialogs, and separately checks the no-data case for an unknown catalog. The shared
 * base opens the screen with a catalog bean, and press clicks keys while advancing the main
 * looper. The play test walks through each input kind in order: a plain sum with one wrong try, a
 * sum whose answer was revealed, a comparison key, and a fraction entered in two parts. The result
 * dialog then counts 3 of 4 correct.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dialog.MathPracticeResultDialog;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class MathPracticeMouthDetailActivityTest extends MathPracticeTestBase {

    @Test
    public void playsTheMouthPracticeAndSharesTheResult() {
        signIn();
        MathPracticeMouthDetailActivity activity = Robolectric.buildActivity(MathPracticeMouthDetailActivity.class,
                practiceIntent(MathPracticeMouthDetailActivity.class, 101, 0)).setup().get();
        // Questions load asynchronously, so the test waits for the first current question; catalog
        // 101 with rule 0 yields four questions, the first being 36+25.
        idleUntil(() -> activity.currentQues != null);
        assertEquals(4, activity.currentPageAllQuestions.size());
        assertEquals("36+25=", activity.ltvCurrent.getText().toString());

        // 答错一次（60），再答对（61）
        press(activity, R.id.bt_key_6, R.id.bt_key_0, R.id.bt_key_confirm);
        // 36+25 is 61, so 60 is wrong: the error count rises to 1 and the index stays at 1, the
        // first question.
        assertEquals(1, activity.oneQuesErrorCount);
        assertEquals(1, activity.currentQuesIndex);
        press(activity, R.id.bt_key_6, R.id.bt_key_1, R.id.bt_key_confirm);
        // After 61 the index moves to 2 and the question with id 2; the earlier mistake still
        // leaves the first question at status 1, as checked below.
        idleUntil(() -> activity.currentQuesIndex == 2 && activity.currentQues.id == 2);

        // 第二题连错三次后看答案，再填对也算错
        for (int i = 0; i < 3; i++) {
            press(activity, R.id.bt_key_9, R.id.bt_key_confirm);
        }
        // After three wrong tries of 9, the notice icon shows the answer 56 for 600 ms, and then
        // the answer box is cleared again.
        activity.ivNotice.performClick();
        assertEquals("56", activity.tvCurrentAnswer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("", activity.tvCurrentAnswer.getText().toString());
        // Typing the revealed 56 moves on, but the question is recorded as wrong, with status 0
        // below.
        press(activity, R.id.bt_key_5, R.id.bt_key_6, R.id.bt_key_confirm);
        idleUntil(() -> activity.currentQues.id == 3);

        // 比大小：35 < 53
        press(activity, R.id.bt_key_smaller);
        idleUntil(() -> activity.currentQues.id == 4);

        // 分数：先分子，"下一个"到分母，再确定
        assertEquals("3/4", activity.currentQues.params.x);
        // The first confirm moves input from the numerator to the denominator; the second submits
        // 3/4 and ends the page.
        press(activity, R.id.bt_key_3, R.id.bt_key_confirm, R.id.bt_key_4, R.id.bt_key_confirm);

        idleUntil(() -> dialog(activity, "MathPracticeResultDialog") != null
                && dialog(activity, "MathPracticeResultDialog").getView() != null);
        Fragment result = dialog(activity, "MathPracticeResultDialog");
        assertTrue(result instanceof MathPracticeResultDialog);
        assertEquals(1, activity.currentPageAllQuestions.get(0).status);
        assertEquals(0, activity.currentPageAllQuestions.get(1).status);
        // Questions 1, 3 and 4 are right, so the score reads 3/4; question 2 counts as wrong even
        // though its last entry was correct.
        assertEquals("答对 3/4 题", ((TextView) result.getView().findViewById(R.id.tv_result_score)).getText().toString());
        // 后台按答对题数给智慧币（百倍），界面除以 100
        assertEquals("智慧币 +3", ((TextView) result.getView().findViewById(R.id.tv_result_gold)).getText().toString());

        // 分享：取分享内容（一项）后选微信
        ShareAction.shared.clear();
        // Share first loads the share content and then opens a share dialog; choosing WeChat
        // records exactly one share that carries a web item.
        result.getView().findViewById(R.id.tv_result_share).performClick();
        idleUntil(() -> dialog(activity, "CommonShareDialog") != null && dialog(activity, "CommonShareDialog").getView() != null);
        dialog(activity, "CommonShareDialog").getView().findViewById(R.id.share_wx_chart).performClick();
        assertEquals(1, ShareAction.shared.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
        assertTrue(ShareAction.shared.get(0).web.toString(), ShareAction.shared.get(0).web != null);
    }

    @Test
    public void anUnknownCatalogShowsNoData() {
        // Uses plain login without loginUser, and a non-sync bean for catalog 999; that catalog
        // yields no questions, so a 暂无数据 toast appears and the question list stays null.
        login("xiaoming", "123456");
        MathPracticeMouthDetailActivity activity = Robolectric.buildActivity(MathPracticeMouthDetailActivity.class,
                practiceIntent(MathPracticeMouthDetailActivity.class, 999, 0, false)).setup().get();
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.currentPageAllQuestions);
    }
}
