package com.pelbelor.xxxx.aphone.english.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.CommonBuyDialog;
import com.pelbelor.xxxx.aphone.english.fragment.VideoPlayFragmentTest;
import com.pelbelor.xxxx.aphone.entity.RspAssignmentCollectVideoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.xiao.zhlvideoplayer.NiceVideoPlayer;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class AssignmentExplainVideoActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
    }

    /** 如讲评列表点题号那样按题目 guid 打开 */
    private AssignmentExplainVideoActivity open(String quesGuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignmentExplainVideoActivity.class)
                .putExtra("KEY_FOURTH", quesGuid).putExtra("KEY_THIRD", 0)
                .putExtra(AssignmentExplainVideoActivity.LEARANING_RES_ID, 501)
                .putExtra(AssignmentExplainVideoActivity.NAME_KEY, "Unit 1 作业讲评").putExtra("KEY_SIXTH", 2);
        return Robolectric.buildActivity(AssignmentExplainVideoActivity.class, intent).setup().get();
    }

    private static VideoPlayFragmentTest shown(AssignmentExplainVideoActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoPlayFragmentTest && f.getUserVisibleHint()) return (VideoPlayFragmentTest) f;
        }
        return null;
    }

    /** 从第 2 题打开：前面的第 1 题放到前头，停在第 2 题并播放它，换肤按钮显示 */
    @Test
    public void opensAtTheQuestionWithEarlierVideosBefore() {
        AssignmentExplainVideoActivity activity = open("q501-2");
        VerticalViewPager pager = activity.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter() != null && shown(activity) != null && shown(activity).getView() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.assistant_btn_skin).getVisibility());
        NiceVideoPlayer player = shown(activity).getView().findViewById(R.id.niceVideoPlayer);
        assertEquals("https://video.example/explain/7102.mp4", player.getUrl());
        assertEquals(NiceVideoPlayer.STATE_PLAYING, player.getState());
    }

    /** 付费视频：非会员看满 20 秒停下并弹会员框 */
    @Test
    public void paidVideoStopsAfterFreeTimeForNonMember() {
        AssignmentExplainVideoActivity activity = open("q501-2");
        idleUntil(() -> shown(activity) != null && shown(activity).getView() != null);
        NiceVideoPlayer player = shown(activity).getView().findViewById(R.id.niceVideoPlayer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CommonBuyDialog"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(NiceVideoPlayer.STATE_PAUSED, player.getState());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CommonBuyDialog"));
    }

    /** 收藏当前视频：提示收藏成功，收藏列表里有了它；再点取消 */
    @Test
    public void favouriteTogglesAndShowsInCollectList() {
        AssignmentExplainVideoActivity activity = open("q501-2");
        idleUntil(() -> shown(activity) != null && shown(activity).getView() != null);
        View flavor = shown(activity).getView().findViewById(R.id.iv_flavor);
        flavor.performClick();
        idleUntil(flavor::isClickable);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        List<RspAssignmentCollectVideoEntity> collected = ok(RequestFactory.create(620, 2, 501, 0, 200));
        assertEquals(2, collected.size());
        assertEquals(7102, collected.get(1).task_video_id);

        flavor.performClick();
        idleUntil(flavor::isClickable);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((List<?>) ok(RequestFactory.create(620, 2, 501, 0, 200))).size());
    }
}
