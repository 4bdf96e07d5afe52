/*
 * Tests for AssignmentExplainVideoActivity, a vertical pager of video fragments for one learning
 * resource. Before any test, the backend.files property points the backend's file folder at a
 * fresh temp directory; it is cleared after the class. serveTraceFiles fills that folder with the
 * files a trace video downloads. Each test logs in and installs the user from request 2, and open
 * starts the screen the way the explain list does. shown returns the fragment currently visible to
 * the user, which tests wait for before touching its player.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelbelor.tsdvideo.TsdVideoPlayView;
import com.pelbelor.tsdvideo.entity.TsdVideoEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.fragment.VideoPlayFragmentTest;
import com.pelbelor.xxxx.aphone.entity.ReqVideoPlay;
import com.pelbelor.xxxx.aphone.entity.RspAssignmentCollectVideoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.util.SkinListUtil;
import com.pelbelor.xxxx.aphone.util.VideoResPath;
import com.xiao.zhlvideoplayer.NiceVideoPlayer;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class AssignmentExplainVideoActivityTest extends BackendTestBase {
    /**
     * Shared by the whole class: created once in filesDir and emptied and refilled by
     * serveTraceFiles for each trace test.
     */
    private static File files;

    @BeforeClass
    public static void filesDir() throws Exception {
        files = Files.createTempDirectory("explain").toFile();
        // Set in @BeforeClass so it is in place before any test's login or requests.
        System.setProperty("backend.files", files.getPath());
    }

    @AfterClass
    public static void defaultFiles() {
        System.clearProperty("backend.files");
    }

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        // The cast relies on request 2 answering with an AbsResult that holds a UserEntity; the
        // member checks depend on this user.
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
    }

    /** 如讲评列表点题号那样按题目 guid 打开 */
    private AssignmentExplainVideoActivity open(String quesGuid) {
        // The extras mirror what the list screen sends, with KEY_FOURTH holding the question guid,
        // as the list test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignmentExplainVideoActivity.class)
                .putExtra("KEY_FOURTH", quesGuid).putExtra("KEY_THIRD", 0)
                .putExtra(AssignmentExplainVideoActivity.LEARANING_RES_ID, 501)
                .putExtra(AssignmentExplainVideoActivity.NAME_KEY, "Unit 1 作业讲评").putExtra("KEY_SIXTH", 2);
        return Robolectric.buildActivity(AssignmentExplainVideoActivity.class, intent).setup().get();
    }

    /**
     * The pager's adapter can hold several fragments at once. Only the one whose user-visible hint
     * is set is the current page. The result is null until that fragment exists.
     */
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
        // The adapter, the current fragment and its view all arrive asynchronously, so the test
        // waits for all three.
        idleUntil(() -> pager.getAdapter() != null && shown(activity) != null && shown(activity).getView() != null);
        // There are 4 videos. Opening at q501-2 puts the one earlier video first, so the current
        // page is index 1, not 0.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.assistant_btn_skin).getVisibility());
        NiceVideoPlayer player = shown(activity).getView().findViewById(R.id.niceVideoPlayer);
        assertEquals("https://video.example/explain/7102.mp4", player.getUrl());
        // The current video starts playing without any click.
        assertEquals(NiceVideoPlayer.STATE_PLAYING, player.getState());
    }

    /** 既没有题目 guid 也没有视频参数：取了皮肤，不请求视频，翻页器为空 */
    @Test
    public void withoutQuestionOrRequestNothingIsShown() {
        // Clearing saved skins first means the later non-null getSkin(2) proves the activity
        // fetched the skins itself.
        SkinListUtil.saveSkins(null);
        AssignmentExplainVideoActivity activity = Robolectric.buildActivity(AssignmentExplainVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssignmentExplainVideoActivity.class)).setup().get();
        idleUntil(() -> SkinListUtil.getSkin(2) != null);
        // Five more seconds gives any stray video request time to land; the adapter must still be
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(((VerticalViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
    }

    /** 付费视频：非会员看满 20 秒停下并弹会员框 */
    @Test
    public void paidVideoStopsAfterFreeTimeForNonMember() {
        AssignmentExplainVideoActivity activity = open("q501-2");
        idleUntil(() -> shown(activity) != null && shown(activity).getView() != null);
        NiceVideoPlayer player = shown(activity).getView().findViewById(R.id.niceVideoPlayer);
        // At 19 seconds, under the 20-second limit, there is no buy dialog yet. Two more seconds
        // passes 20, so the player is paused and the dialog is added under the "CommonBuyDialog"
        // tag.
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
        // Waiting on isClickable relies on the icon staying unclickable while the favourite
        // request is pending, so each wait ends when the reply is handled.
        View flavor = shown(activity).getView().findViewById(R.id.iv_flavor);
        flavor.performClick();
        idleUntil(flavor::isClickable);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Request 620 reads the collect list back directly from the backend. One entry is already
        // there, so after collecting there are 2, and the new one, video 7102, comes last.
        List<RspAssignmentCollectVideoEntity> collected = ok(RequestFactory.create(620, 2, 501, 0, 200));
        assertEquals(2, collected.size());
        assertEquals(7102, collected.get(1).task_video_id);

        flavor.performClick();
        idleUntil(flavor::isClickable);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // After cancelling, the list is back to the single entry it had before.
        assertEquals(1, ((List<?>) ok(RequestFactory.create(620, 2, 501, 0, 200))).size());
    }

    /** 轨迹视频：先逐个下载题图、答案图、轨迹库、音频，再读出轨迹点播放；点锚点打开那个任务视频 */
    @Test
    public void traceVideoDownloadsItsFilesThenPlays() throws Exception {
        serveTraceFiles(true);
        AssignmentExplainVideoActivity activity = open("q503-1");
        idleUntil(() -> shown(activity) != null && shown(activity).getView() != null);
        TsdVideoPlayView view = shown(activity).getView().findViewById(R.id.tsd_play_view);
        // The entity is set only after every file is downloaded and the trace is read, so it marks
        // the end of loading.
        idleUntil(() -> view.getVideoEntity() != null);
        // Trace videos play in the tsd view, and the ordinary player stays hidden.
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.niceVideoPlayer).getVisibility());
        TsdVideoEntity entity = view.getVideoEntity();
        // The rows were inserted with times 1200 then 300. Index 1 holding 1200 shows the point
        // list does not keep insertion order.
        assertEquals(2, entity.points.size());
        assertEquals(1200L, entity.points.get(1).time);
        // The question and answer images now exist as non-empty local files, each 3 bytes from
        // serveTraceFiles.
        assertTrue(new File(entity.subjectList.get(0)).length() > 0);
        assertTrue(new File(entity.answerList.get(0)).length() > 0);
        assertEquals(NiceVideoPlayer.STATE_PLAYING, view.getZhlVideoPlayer().getState());
        assertEquals(0xFFC7EDCC, ((ColorDrawable) view.getBackground()).getColor());

        ((ViewGroup) view.getChildAt(2)).getChildAt(0).performClick();
        // The first anchor in the view's third child was clicked. It must start the task video
        // 7101, with its ReqVideoPlay under KEY_FIFTH and 5 under KEY_THIRD.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ReqVideoPlay req = next.getParcelableExtra("KEY_FIFTH");
        assertEquals(7101, req.task_video_id);
        assertEquals(5, next.getIntExtra("KEY_THIRD", 0));
    }

    /** 轨迹视频缺文件：提示资源加载出错，不播放 */
    @Test
    public void missingTraceFileShowsLoadError() throws Exception {
        serveTraceFiles(false);
        AssignmentExplainVideoActivity activity = open("q503-1");
        // Without the trace file, loading stops at the error toast: no entity is set and the
        // player stays idle.
        idleUntil(() -> "资源加载出错".equals(ShadowToast.getTextOfLatestToast()));
        TsdVideoPlayView view = shown(activity).getView().findViewById(R.id.tsd_play_view);
        assertNull(view.getVideoEntity());
        assertEquals(NiceVideoPlayer.STATE_IDLE, view.getZhlVideoPlayer().getState());
    }

    /** 后台文件夹：题图、答案图、音频，轨迹库（两点）只在 withTrace 时有 */
    private static void serveTraceFiles(boolean withTrace) throws Exception {
        // Both the served files and the locally downloaded trace for 7301 are deleted. Otherwise a
        // trace copied by an earlier test could let missingTraceFileShowsLoadError load
        // successfully.
        for (File f : files.listFiles()) f.delete();
        new File(VideoResPath.getTracePath(7301)).delete();
        // The contents are only a few bytes; the tests check only that the downloaded copies are
        // non-empty.
        Files.write(new File(files, "7301-q.png").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(files, "7301-a.png").toPath(), new byte[]{4, 5, 6});
        Files.write(new File(files, "7301.mp3").toPath(), new byte[]{7, 8, 9});
        if (withTrace) {
            // The trace file is a SQLite database whose bezier_point table holds x, y and time per
            // point; withTrace false leaves it out entirely.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(files, "7301.trace"), null);
            db.execSQL("create table bezier_point (x real, y real, time integer)");
            db.execSQL("insert into bezier_point values (10, 20, 1200), (5, 6, 300)");
            db.close();
        }
    }
}
