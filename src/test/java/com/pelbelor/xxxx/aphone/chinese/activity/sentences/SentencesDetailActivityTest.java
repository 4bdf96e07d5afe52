/*
 * Opens SentencesDetailActivity the way the sentence home page does and checks a module with audio
 * and works against one without. signIn registers a 42000 ms duration for module 51's audio source
 * with Robolectric's MediaPlayer shadow, so playback can report a length. open() builds a
 * ModuleListBean, calls start and builds the activity from the captured intent. Module 51 loads
 * two works into the barrage, plays its audio on arrival and links to the rank screen, while
 * module 52 has neither audio nor questions.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.sentences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.entity.ChineseSentenceItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import butterknife.internal.ButterKnifeClicks;
import com.pelbelor.xxxx.aphone.util.FastClicks;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SentencesDetailActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        ButterKnifeClicks.enable();
        FastClicks.reset();
        login("xiaoming", "123456");
        // The second MediaInfo argument is a preparation delay of 0, so the player is prepared as
        // soon as it is asked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://res.example/sentence/51.mp3"), new ShadowMediaPlayer.MediaInfo(42000, 0));
    }

    /** 句子首页打开详情的方式：start(context, 模块) */
    static SentencesDetailActivity open(int moduleId, String name) {
        ChineseSentenceItemEntity.ModuleListBean module = new ChineseSentenceItemEntity.ModuleListBean();
        module.module_id = moduleId;
        module.name = name;
        module.groupName = "修辞";
        module.itemIndex = 1;
        SentencesDetailActivity.start(RuntimeEnvironment.getApplication(), module);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SentencesDetailActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheModulePlaysItsAudioAndShowsItsWorks() {
        SentencesDetailActivity activity = open(51, "比喻句");
        assertEquals("比喻句", activity.tvTitle.getText().toString());
        // The two works arrive from the backend, so the test waits until the barrage holds both.
        idleUntil(() -> activity.barrageView.getChildCount() == 2);
        assertEquals("弯弯的月亮像小船。", ((TextView) activity.barrageView.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.rlVoiceProgress.getVisibility());
        // 详情到达即自动播放：进度条的长度来自播放器
        idleUntil(() -> activity.seekBar.getMax() == 42000);
        // While the audio plays, the play button shows the pause image.
        assertEquals(R.drawable.cn_rank_pause, shadowOf(activity.ivPlay.getDrawable()).getCreatedFromResId());

        // 排行榜
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.tvTopRank.performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        // The rank screen is built from the intent the detail page sent, and its list text fills
        // in after loading, in the form "1. sentence —— author".
        SentencesRankActivity rankScreen = Robolectric.buildActivity(SentencesRankActivity.class, rank).setup().get();
        TextView list = rankScreen.findViewById(R.id.tv_rank_list);
        idleUntil(() -> list.getText().toString().startsWith("1. "));
        assertEquals("1. 弯弯的月亮像小船。 —— 小红", list.getText().toString());
    }

    @Test
    public void aModuleWithoutAudioOrQuestionsSaysSo() {
        SentencesDetailActivity activity = open(52, "拟人句");
        // A module without audio hides the voice progress row, and with it the detail background
        // is gone too.
        idleUntil(() -> activity.rlVoiceProgress.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.llDetailBg.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.ivPlay.performClick();
        // 提示文字与页面代码里写法相同（转义形式）
        assertEquals("\u6682\u65e0\u97f3\u9891\u8d44\u6e90", ShadowToast.getTextOfLatestToast());
        // Posted work runs before the next click, so the check after it sees that click's own
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvGoCreate.performClick();
        assertEquals("\u6ca1\u6709\u53ef\u521b\u4f5c\u7684\u53e5\u5b50\u54e6!", ShadowToast.getTextOfLatestToast());
        // No creation fragment is added when the module has no sentences to create.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
