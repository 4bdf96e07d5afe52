/*
 * Opens ReciteArticleResultActivity through its static start, the way homework code does, and
 * checks the report it loads from the test backend. signIn enables ButterKnife click binding,
 * resets FastClicks, logs in and registers the user from request 2. open() takes the intent that
 * start sent to the application and builds the activity from it. Type 2 with result 301 loads a
 * recite report and type 3 with 302 a reading report, while 999 has no report.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ButterKnifeClicks;
import com.pelbelor.xxxx.aphone.util.FastClicks;
import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class ReciteArticleResultActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        ButterKnifeClicks.enable();
        FastClicks.reset();
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
    }

    /** 作业处理器打开报告的方式：start(context, 类型, 成绩id, 标题, "", "") */
    private ReciteArticleResultActivity open(int type, int resultId) {
        // start runs on the application context, so its intent is read from the application's
        // shadow rather than an activity's; the title argument is empty, yet the title view shows
        // the lesson name, so that name comes from the loaded report.
        ReciteArticleResultActivity.start(RuntimeEnvironment.getApplication(), type, resultId, "", "", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ReciteArticleResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheReciteReportAndSharesIt() {
        ReciteArticleResultActivity activity = open(2, 301);
        // The score appears only after the report loads, so the test waits for it before checking
        // the rest.
        idleUntil(() -> "86".equals(activity.tvScore.getText().toString()));
        assertEquals(View.VISIBLE, activity.ivAgree.getVisibility());
        // The report's time is shown as minutes and seconds, here 00:42.
        assertEquals("00:42", activity.tvTime.getText().toString());
        assertEquals("静夜思", activity.tvTitle.getText().toString());
        assertEquals("你在《静夜思》课文的背诵中\n综合得分为", activity.tvArticle.getText().toString());

        // ShareAction.shared collects the share actions made, and it is cleared here so that
        // get(0) is the action from this click.
        ShareAction.shared.clear();
        activity.findViewById(R.id.tv_share).performClick();
        idleUntil(() -> !ShareAction.shared.isEmpty());
        ShareAction share = ShareAction.shared.get(0);
        assertEquals("我背诵了《静夜思》，得了86分", share.web.title);
        // The link must carry result 301 and the recite lesson type, and passing the url as the
        // message prints it if the check fails.
        assertTrue(share.web.url, share.web.url.startsWith("https://share.example/recite?business_id=3&subject_id=1&result_id=301&lesson_type=recite&"));
    }

    @Test
    public void aReadingReportWithoutAudioSaysSoAndAnUnknownReportShowsEmpty() {
        ReciteArticleResultActivity reading = open(3, 302);
        idleUntil(() -> "79".equals(reading.tvScore.getText().toString()));
        // The agree mark is hidden on this reading report at 79, while the recite report at 86
        // shows it.
        assertEquals(View.INVISIBLE, reading.ivAgree.getVisibility());
        assertEquals("你在《春晓》课文的朗读中\n综合得分为", reading.tvArticle.getText().toString());
        reading.findViewById(R.id.iv_play).performClick();
        assertEquals("暂无音频资源", ShadowToast.getTextOfLatestToast());

        ReciteArticleResultActivity unknown = open(2, 999);
        // Result 999 has no report, so the loading panel ends on its no-content text instead of a
        // score.
        idleUntil(() -> shownTexts(unknown.rlLoading).contains("暂无可分享内容"));
        // 返回：结束最上层的背诵界面（本页）
        unknown.findViewById(R.id.tv_back).performClick();
        assertTrue(unknown.isFinishing());
    }
}
