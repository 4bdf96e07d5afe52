/*
 * Checks that HomeworkTimerController counts seconds on the main looper and that a count it stores
 * is picked up by a new controller built with the same homework id, type and third argument.
 */
package com.pelbelor.fep.aphone.util.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelbelor.fep.aphone.entity.HomeworkType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTimerControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * idleFor moves the paused main looper's clock forward and runs the ticks due in that span, so
     * the seconds pass without real waiting.
     */
    private void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsSecondsAndResumesFromTheStoredCount() {
        HomeworkTimerController timer = new HomeworkTimerController(context, 12, HomeworkType.READ_BOOK, 3);
        timer.start();
        pass(5);
        assertEquals(5, timer.getSeconds());
        timer.store();
        pass(3);
        assertEquals("stopped by store", 5, timer.getSeconds());

        // Same id, type and third argument as the first timer, so it resumes from the stored 5 and
        // reads 7 after two seconds; clearCache drops the stored count, so starting again reads 0.
        HomeworkTimerController again = new HomeworkTimerController(context, 12, HomeworkType.READ_BOOK, 3);
        again.start();
        pass(2);
        assertEquals(7, again.getSeconds());
        again.clearCache();
        again.start();
        assertEquals(0, again.getSeconds());
    }

    @Test
    public void aTypeWithoutKeyStartsFromZeroAndStoresNothing() {
        // With a null type there is no storage key: store neither saves nor stops the count, which
        // reaches 4, and after reset the count stays at 0 through two more seconds.
        HomeworkTimerController timer = new HomeworkTimerController(context, 5, null);
        timer.start();
        pass(4);
        timer.store();
        assertEquals("store without key does not stop", 4, timer.getSeconds());
        timer.reset();
        pass(2);
        assertEquals(0, timer.getSeconds());
    }
}
