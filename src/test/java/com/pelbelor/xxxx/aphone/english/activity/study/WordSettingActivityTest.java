/*
 * Checks that WordSettingActivity saves each setting per user and announces it on the default
 * EventBus. It needs no backend, so it builds the activity directly and starts from the default of
 * two plays. A SettingCatcher records the last WordSettingEvent. The test turns on the
 * add-to-word-book switch, then picks three plays in PlayTimesSettingDialog. It checks the label,
 * the posted event and the value cached under the setting key plus the current user id.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import events.WordSettingEvent;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class WordSettingActivityTest {

    /**
     * greenrobot EventBus 2 finds subscriber methods named onEvent by reflection, so the class and
     * the method must be public. last stays null until an event arrives.
     */
    public static class SettingCatcher {
        WordSettingEvent last;

        public void onEvent(WordSettingEvent event) {
            last = event;
        }
    }

    @Test
    public void settingsAreSavedForTheUserAndAnnounced() {
        WordSettingActivity activity = Robolectric.buildActivity(WordSettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2次", ((TextView) activity.findViewById(R.id.tv_paraphrase_time)).getText().toString());
        SettingCatcher catcher = new SettingCatcher();
        // Registering after the activity is built means only events from the test's own actions
        // are caught.
        EventBus.getDefault().register(catcher);

        ((CompoundButton) activity.findViewById(R.id.tb_add_to_word_book)).setChecked(true);
        // Delivery happens on the posting thread, so the event is already recorded once setChecked
        // returns.
        assertTrue(catcher.last.autoJoinToWordBook);
        String user = String.valueOf(OauthApplicationLike.getCurrentUserId());
        // The key is the setting name plus the user id, so each user keeps a separate value. A
        // default of false in the lookup shows the value was actually written.
        assertTrue(CacheUtils.getBoolean(activity, "KEY_AUTO_JOIN_TO_WORD_BOOK" + user, false));

        activity.findViewById(R.id.rl_play_times).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlayTimesSettingDialog");
        dialog.getDialog().findViewById(R.id.tv_time_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default bus lives for the whole process; unregistering stops it from holding this
        // catcher into later tests.
        EventBus.getDefault().unregister(catcher);
        assertEquals("3次", ((TextView) activity.findViewById(R.id.tv_paraphrase_time)).getText().toString());
        assertEquals(3, catcher.last.audioPlayTimes);
        // The lookup default of 2 matches the "2次" label shown when the activity opened.
        assertEquals(3, CacheUtils.getInt(activity, "KEY_WORD_AUDIO_PLAY_TIMES" + user, 2));
    }
}
