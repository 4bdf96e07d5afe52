/*
 * Drives SpokenMainActivity under Robolectric against the backend that BackendTestBase provides.
 * Each test starts with an emptied RequestThrottle map, so lesson lists are always fetched again.
 * open signs in, installs a user whose single book has the given grade, and builds the activity
 * through its whole lifecycle. card finds a lesson card among the pager's children by its title,
 * not by child index. Grade 3 gives three lessons and grade 9 gives none, so the same helper
 * covers both the lesson list and the empty note.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.eventbus.StarChangeEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import de.greenrobot.event.EventBus;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SpokenMainActivityTest extends BackendTestBase {

    /**
     * RequestThrottle remembers for the life of the process which lesson lists were fetched; each
     * test starts with an empty database, so it starts with an empty throttle too.
     */
    @Before
    public void forgetEarlierRequests() throws Exception {
        // get(null) reads a static field. Clearing the map in place, rather than replacing it,
        // keeps the instance that RequestThrottle itself holds.
        java.lang.reflect.Field requested = com.pelbelor.xxxx.aphone.util.RequestThrottle.class.getDeclaredField("requested");
        requested.setAccessible(true);
        ((java.util.Map<?, ?>) requested.get(null)).clear();
    }

    private SpokenMainActivity open(int grade) {
        login("xiaoming", "123456");
        NewUserBookInfoEntity book = new NewUserBookInfoEntity();
        book.subject_id = 2;
        book.grade_id = grade;
        book.volume = 1;
        UserEntity user = new UserEntity();
        user.user_id = 1001;
        user.book_type = 1;
        user.books = Collections.singletonList(book);
        // The user must be installed before buildActivity(...).setup(), so it is already in place
        // when the activity's lifecycle runs. Subject 2, volume 1 and the grade together select
        // the book.
        OwnApplicationLike.loginUser(user);
        return Robolectric.buildActivity(SpokenMainActivity.class).setup().get();
    }

    /**
     * ViewPager child order need not follow adapter position, so a card is matched by its title.
     * Positions 0 to 2 map to the three titles; any other position throws
     * ArrayIndexOutOfBoundsException. A title that no attached child shows raises AssertionError.
     */
    private static View card(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_lesson_title)).getText().toString().equals(
                    new String[]{"Hello!", "Colours", "My Family"}[position])) {
                return child;
            }
        }
        throw new AssertionError("no card " + position);
    }

    @Test
    public void lessonsLoadLockedAfterTheFirstAndAPassUnlocksTheNext() {
        SpokenMainActivity activity = open(3);
        ViewPager pager = activity.findViewById(R.id.vp_spoken_list);
        // Both parts are needed: the adapter must be set and all three cards attached before
        // card() can find any of them.
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, card(pager, 0).findViewById(R.id.iv_lesson_lock).getVisibility());
        assertEquals(View.VISIBLE, card(pager, 1).findViewById(R.id.iv_lesson_lock).getVisibility());

        // Advances the main looper clock by two seconds, so that work the activity posted with a
        // delay runs before the stars are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the stars (request 140) come back on a network thread: wait until they are stored
        idleUntil(() -> {
            // The condition is true as soon as any stored lesson has three stars, and false while
            // none has.
            for (com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity lesson
                    : com.pelbelor.xxxx.aphone.english.dao.LessonManager.getInstance().getLessons(3, 1, 1, 3)) {
                if (lesson.star == 3) {
                    return true;
                }
            }
            return false;
        });
        // The event makes the activity refresh from stored data, and idle() runs that main-thread
        // work before the cards are read. A pass on lesson 0 unlocks only lesson 1; lesson 2 stays
        // locked.
        EventBus.getDefault().post(new StarChangeEvent(StarChangeEvent.ChangeType.EMIGRATED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) card(pager, 0).findViewById(R.id.tv_lesson_star)).getText().toString());
        assertEquals(View.GONE, card(pager, 1).findViewById(R.id.iv_lesson_lock).getVisibility());
        assertEquals(View.VISIBLE, card(pager, 2).findViewById(R.id.iv_lesson_lock).getVisibility());

        activity.findViewById(R.id.tv_pk_record).performClick();
        // getNextStartedActivity removes the intent from the queue, so a second call would not see
        // it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpokenPkRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 请求140存下的得星经刷新事件显示在课程卡片上 */
    @Test
    public void theRefreshShowsTheSavedStarsOnTheLesson() {
        ViewPager pager = open(3).findViewById(R.id.vp_spoken_list);
        // The && stops card() from running until three children exist; before that it would throw
        // AssertionError instead of letting the wait go on.
        idleUntil(() -> pager.getChildCount() == 3
                && "3".contentEquals(((TextView) card(pager, 0).findViewById(R.id.tv_lesson_star)).getText()));
    }

    @Test
    public void bookWithoutLessonsSaysSo() {
        SpokenMainActivity activity = open(9);
        ViewGroup loading = activity.findViewById(R.id.rl_loading);
        idleUntil(() -> {
            // Each poll also advances the looper by 100 ms, so timed UI work can run and the empty
            // note can appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shownTexts(loading).contains("暂无课程");
        });
        // When there are no lessons, the loading area stays visible to carry the note instead of
        // being hidden.
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
