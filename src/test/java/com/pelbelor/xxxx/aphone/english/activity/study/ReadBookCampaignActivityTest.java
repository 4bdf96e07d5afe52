/*
 * Robolectric tests for ReadBookCampaignActivity against the test backend. A book, taken from the
 * logged-in user or passed in the intent, leads to a chapter catalog. Each chapter's questions
 * become pager pages, and each page gets segment buttons and a play button that control a
 * MediaPlayer. Setup hands the FileDownloader service's binder to bindService and gives
 * ShadowMediaPlayer 40-second durations for the question audio. Teardown pauses all downloads. The
 * cases cover catalog loading, segment playback and highlighting, moving across pages and
 * chapters, listen-and-speak recording, the directory, the chapter arrows, speed cycling and a
 * book the server does not know.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.LinearLayout;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBookDetailEntity;
import com.pelbelor.xxxx.aphone.english.fragment.study.ListenCourseDirectoryFragment;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ReadBookCampaignActivityTest extends BackendTestBase {

    @Before
    public void enableClicks() {
        // Runs before every test so the clicks the tests perform reach the activity's
        // ButterKnife-bound handlers.
        butterknife.internal.ButterKnifeClicks.enable();
    }

    /** Robolectric connects bound services with a null binder: hand it the downloader service's own. */
    @Before
    public void connectDownloaderService() {
        // The service is created in-process, and its binder is registered under the
        // SeparateProcessService component, which is the one the downloader binds.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent()));
        // Questions 9301 to 9304 get a 40000 ms track that prepares with no delay. This 40 s
        // matches the length given to AudioPlaybackCallback and the 41 s idle below.
        for (int id = 9301; id <= 9304; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/listen/" + id + ".mp3"), new ShadowMediaPlayer.MediaInfo(40000, 0));
        }
    }

    /** The downloader's launcher threads outlive a test: stop its queue so none binds during the next. */
    @After
    public void stopDownloads() {
        FileDownloader.getImpl().pauseAll();
    }

    /** Lets the pager finish selecting its page (a late selection resets the question's controls). */
    private void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * The activity gets no intent extras, so it works from the single book on the locally
     * logged-in user. The book has subject 2, the given grade and volume 1.
     */
    private ReadBookCampaignActivity open(String account, String password, long userId, int grade) {
        login(account, password);
        NewUserBookInfoEntity book = new NewUserBookInfoEntity();
        book.subject_id = 2;
        book.grade_id = grade;
        book.volume = 1;
        book.edition_id = 1;
        book.book_type = 1;
        UserEntity user = new UserEntity();
        user.user_id = userId;
        user.books = Collections.singletonList(book);
        OwnApplicationLike.loginUser(user);
        return Robolectric.buildActivity(ReadBookCampaignActivity.class).setup().get();
    }

    @Test
    public void theBookCatalogLoadsAndTheFirstChapterQuestionsBecomePagesWithSegmentButtons() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        HackyViewPager pager = activity.findViewById(R.id.vp_container);
        // Waits for chapter 0's two questions to become two pages and for a current question.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && activity.currentQuestion != null);
        settle();
        // The catalog has three chapters, and the first is opened.
        assertEquals(3, activity.catalogList.size());
        assertEquals(0, activity.currentCatalogIndex);
        assertEquals(9301, activity.currentQuestion.id);
        // sub-questions at 5 and 20 seconds: a lead-in segment 0-4 is added, plus the play button
        LinearLayout buttons = activity.findViewById(R.id.ll_audio_bts);
        // Children are the play button at index 0, then the segments at 0, 5 and 20 s at indices
        // 1, 2 and 3.
        assertEquals(4, buttons.getChildCount());
    }

    @Test
    public void aSegmentButtonPlaysTheQuestionAudioFromThatSegmentsStart() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        idleUntil(() -> activity.currentQuestion != null && activity.playButton != null);
        settle();
        LinearLayout buttons = activity.findViewById(R.id.ll_audio_bts);
        // Child 2 is the segment starting at second 5, so playback seeks to 5000 ms.
        buttons.getChildAt(2).performClick();
        idleUntil(() -> activity.audioPlayer.isPlaying());
        assertEquals(5000, activity.audioPlayer.getCurrentPosition());
        assertTrue(buttons.getChildAt(2).isSelected());
        // The play button's tag is true while audio plays.
        assertEquals(true, activity.playButton.getTag());
        // the play button stops it and keeps the highlighted segment for the next press
        ((android.view.View) activity.playButton.getParent()).performClick();
        assertFalse(activity.audioPlayer.isPlaying());
        // Stopping keeps segment 2 selected and its start of 5 s.
        assertEquals(2, activity.currentSegment);
        assertEquals(5, activity.segmentStart);
    }

    @Test
    public void theTimerHighlightsTheSegmentThatBeginsAtThePlayedSecond() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        idleUntil(() -> activity.currentQuestion != null && activity.playButton != null);
        settle();
        LinearLayout buttons = activity.findViewById(R.id.ll_audio_bts);
        // Maps the second at which a segment starts to its button index, as on page 1.
        java.util.Map<Integer, Integer> map = new java.util.HashMap<>();
        map.put(0, 1);
        map.put(5, 2);
        map.put(20, 3);
        // The last two arguments match the state after pressing segment 2 at second 5, as in the
        // previous test.
        AudioPlaybackCallback playback = new AudioPlaybackCallback(activity, 4, map, 40, 2, 5);
        // The timer is given 40000 ms in total, a 1000 ms tick and a 40 s length. onTick receives
        // the milliseconds left.
        AudioSegmentTimer timer = new AudioSegmentTimer(playback, 40000, 1000, 40);
        // 24,500 ms left of 40 s: 40 - 24 - 1 = 15 s played from second 5, so second 20 (segment 3)
        timer.onTick(24500);
        assertTrue(buttons.getChildAt(3).isSelected());
        assertFalse(buttons.getChildAt(2).isSelected());
        // second 10 begins no segment: the highlight stays
        timer.onTick(34500);
        assertTrue(buttons.getChildAt(3).isSelected());
    }

    @Test
    public void finishingTheLastPageMovesOnToTheNextChapterWithQuestions() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        HackyViewPager pager = activity.findViewById(R.id.vp_container);
        idleUntil(() -> activity.currentQuestion != null && activity.playButton != null);
        settle();
        // An empty map and segment 1 from second 0, with a length of 40 s. Only finish is used.
        AudioPlaybackCallback playback = new AudioPlaybackCallback(activity, 4, new java.util.HashMap<>(), 40, 1, 0);
        // Finishing page 0 turns the pager to page 1.
        playback.finish();
        assertEquals(1, pager.getCurrentItem());
        // Finishing the last page loads the next chapter.
        playback.finish();
        // chapter 2 has no questions and is skipped
        idleUntil(() -> activity.currentCatalogIndex == 2 && activity.currentQuestion != null && activity.currentQuestion.id == 9303);
        // Chapter 2 has a single question, so a single page.
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void theNextPagePlaysWithItsOwnSegmentsAfterAPageFinishes() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        HackyViewPager pager = activity.findViewById(R.id.vp_container);
        idleUntil(() -> activity.currentQuestion != null && activity.playButton != null);
        settle();
        ((android.view.View) activity.playButton.getParent()).performClick();
        idleUntil(() -> activity.audioPlayer.isPlaying());
        // page 1 (segments at 0, 5 and 20 s) plays to its end; page 2 is one segment from second 0
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(41));
        assertEquals(1, pager.getCurrentItem());
        LinearLayout buttons = activity.findViewById(R.id.ll_audio_bts);
        // Page 2 shows the play button plus its one segment.
        assertEquals(2, buttons.getChildCount());
        idleUntil(() -> activity.audioPlayer.isPlaying());
        // second 5 begins a segment only on page 1: page 2's one segment stays highlighted
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        assertTrue(buttons.getChildAt(1).isSelected());
    }

    @Test
    public void listenSpeakRecordsAnAnswerAndStoresItsResultOnTheQuestion() {
        // This case passes a CoachingBookDetailEntity in the intent instead of a user book, with
        // if_listen_speak_exercise set to 1. Microphone permission is granted so recording can
        // start.
        login("xiaoming", "123456");
        UserEntity user = new UserEntity();
        user.user_id = 1001;
        OwnApplicationLike.loginUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        CoachingBookDetailEntity book = new CoachingBookDetailEntity();
        book.id = 903;
        book.grade_id = 4;
        book.volume = 1;
        book.if_listen_speak_exercise = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookCampaignActivity.class)
                .putExtra("LISTEN_BOOK_DETAIL_ID_KEY", book);
        ReadBookCampaignActivity activity = Robolectric.buildActivity(ReadBookCampaignActivity.class, intent).setup().get();
        idleUntil(() -> activity.currentQuestion != null && activity.currentQuestion.id == 9304);
        settle();
        // Listen-and-speak mode shows the recording controls and hides the listening bar.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_ls_control).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.cv_listen_bar).getVisibility());
        android.view.View record = activity.findViewById(R.id.iv_record);
        // The first click starts recording and selects the button. The second click stops it.
        record.performClick();
        assertTrue(record.isSelected());
        record.performClick();
        // A non-zero user_result_id marks that the evaluated answer has been stored on the
        // question.
        idleUntil(() -> activity.currentQuestion.user_result_id != 0);
        // The answer's audio file name is built from question id 9304.
        assertTrue(activity.currentQuestion.user_audio_url.endsWith("listen_say_9304.aac"));
        assertTrue(activity.findViewById(R.id.rl_share).isClickable());
    }

    @Test
    public void theDirectoryOpensTheChosenChapter() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        idleUntil(() -> activity.currentQuestion != null);
        settle();
        activity.findViewById(R.id.iv_directory).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After idling, the directory is the only fragment, at index 0.
        ListenCourseDirectoryFragment directory = (ListenCourseDirectoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        android.widget.ListView chapters = directory.getView().findViewById(R.id.lv_directory);
        assertEquals(3, chapters.getCount());
        // The current chapter, 0, is the checked row.
        assertEquals(0, chapters.getCheckedItemPosition());
        // Row 2 is the third chapter, whose first question is 9303.
        chapters.performItemClick(null, 2, 2);
        idleUntil(() -> activity.currentQuestion.id == 9303);
        assertEquals(2, activity.currentCatalogIndex);
    }

    @Test
    public void chapterArrowsStopAtTheEndsAndTheSpeedCycles() {
        ReadBookCampaignActivity activity = open("xiaoming", "123456", 1001, 4);
        idleUntil(() -> activity.currentQuestion != null);
        settle();
        // At chapter 0 the previous arrow only toasts and does not move.
        activity.findViewById(R.id.iv_uppage).performClick();
        assertEquals("没有上一个章节了~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.currentCatalogIndex);

        android.widget.TextView speed = activity.findViewById(R.id.tv_speed);
        StringBuilder shown = new StringBuilder(speed.getText());
        // Four clicks walk 1.0 to 1.2, 1.5, 0.8 and back to 1.0. The main looper is drained before
        // each click.
        for (int i = 0; i < 4; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            activity.findViewById(R.id.ll_speed).performClick();
            shown.append(' ').append(speed.getText());
        }
        assertEquals("1.0x 1.2x 1.5x 0.8x 1.0x", shown.toString());
    }

    @Test
    public void aBookTheServerDoesNotKnowShowsAMessageAndNoPages() {
        // The tester account with grade 5 gets no book from the server, so a toast is shown and no
        // pager adapter is set.
        ReadBookCampaignActivity activity = open("tester", "test123", 1002, 5);
        idleUntil(() -> "未获取到书本信息".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(((HackyViewPager) activity.findViewById(R.id.vp_container)).getAdapter());
    }
}
