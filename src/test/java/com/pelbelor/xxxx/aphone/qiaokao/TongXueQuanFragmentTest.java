/*
 * Robolectric tests of TongXueQuanFragment as it appears inside FrameHomeActivity: a video post
 * playing and stopping, choosing a figure sex, and the audio ball hiding on scroll. openCircle
 * logs in and sets the app user from request 2. It then builds the home activity, waits for the
 * nav bar to show the circle tab text, clicks that tab, and returns the fragment once the fragment
 * manager holds it. The controller and home fields are shared, so tests can pause the activity or
 * look up its views.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.dialog.VisualizeChooseSexDialog;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.AudioBall.AudioBallManager;
import com.pelbelor.xxxx.aphone.util.VideoAudioPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class TongXueQuanFragmentTest extends BackendTestBase {

    /**
     * Polls the manager's fragments until one is an instance of type. If several match, the last
     * one in the list wins. The one-element array lets the lambda store what it finds, because a
     * lambda can only capture effectively final locals.
     */
    private <T extends Fragment> T shown(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        idleUntil(() -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private ActivityController<FrameHomeActivity> controller;
    private FrameHomeActivity home;

    private TongXueQuanFragment openCircle() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        controller = Robolectric.buildActivity(FrameHomeActivity.class).setup();
        home = controller.get();
        View bar = home.findViewById(R.id.ll_nav);
        // The tab texts arrive later, so the click waits until the text is present.
        idleUntil(() -> shownTexts(bar).contains("同学圈"));
        ArrayList<View> tab = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the string, ignoring case. The
        // first match is the one clicked.
        bar.findViewsWithText(tab, "同学圈", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        return shown(home.getSupportFragmentManager(), TongXueQuanFragment.class);
    }

    @Test
    public void aVideoPostPlaysInItsRowWithItsSound() {
        // MediaInfo(8000, 0) gives the sound source an 8000 ms duration and no preparation delay
        // in ShadowMediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/dub/2.mp3"), new ShadowMediaPlayer.MediaInfo(8000, 0));
        openCircle();
        RecyclerView list = home.findViewById(R.id.rv_class_mate);
        idleUntil(() -> list.getChildCount() > 1);
        // Row 0 keeps its video frame hidden, and row 1 is the video post.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.fl_video).getVisibility());
        ViewGroup frame = list.getChildAt(1).findViewById(R.id.fl_video);
        assertEquals(View.VISIBLE, frame.getVisibility());

        frame.performClick();
        // The player is expected as the frame's last child, added by the click.
        JCVideoPlayer player = (JCVideoPlayer) frame.getChildAt(frame.getChildCount() - 1);
        // The video URL has the sound URL's path with .mp4 in place of .mp3.
        assertEquals("https://video.example/dub/2.mp4", player.url);
        // 视频半秒后开始
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Idling 600 ms of main-looper time runs the delayed start, so both the video player and
        // the separate sound player are playing.
        assertTrue(player.playing);
        assertTrue(VideoAudioPlayer.getInstance().isPlaying());

        // 离开页面：视频和声音都停
        controller.pause();
        assertFalse(player.playing);
        assertFalse(VideoAudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void theChosenFigureSexIsStoredAndTheHintGoes() {
        TongXueQuanFragment page = openCircle();
        FrameHomeActivity activity = home;
        View hint = activity.findViewById(R.id.ll_sex_hint);
        // The hint must be visible before a sex is chosen.
        idleUntil(() -> page.getView() != null && hint.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_choose_sex).performClick();
        // The dialog is found through the fragment manager. Its Dialog exists only after the
        // transaction runs, hence the second wait.
        VisualizeChooseSexDialog dialog = shown(activity.getSupportFragmentManager(), VisualizeChooseSexDialog.class);
        idleUntil(() -> dialog.getDialog() != null);
        dialog.getDialog().findViewById(R.id.tv_woman).performClick();
        // The hint hides at once on the click, with no wait.
        assertEquals(View.GONE, hint.getVisibility());

        // 763 runs on the request pool: ask for the stored sex until it has arrived
        idleUntil(() -> Integer.valueOf(2).equals(ok(RequestFactory.create(762, SubjectEnum.ENGLISH.getSubjectId(), OauthApplicationLike.getCurrentUserId()))));
    }

    @Test
    public void scrollingTheCircleDownHidesTheAudioBall() {
        TongXueQuanFragment page = openCircle();
        RecyclerView list = home.findViewById(R.id.rv_class_mate);
        idleUntil(() -> list.getChildCount() > 1);
        // The ball is shown only after the list has rows, so the scroll that follows acts on a
        // filled page.
        AudioBallManager.getInstance().show(home, "听力");
        View ball = home.findViewById(R.id.audio_ball);
        NestedScrollView nsv = page.getView().findViewById(R.id.nsv);
        nsv.scrollTo(0, 100);
        // The scroll position is checked first, so a scroll that did not happen is not mistaken
        // for the ball staying hidden.
        assertEquals(100, nsv.getScrollY());
        assertEquals(View.GONE, ball.getVisibility());
    }
}
