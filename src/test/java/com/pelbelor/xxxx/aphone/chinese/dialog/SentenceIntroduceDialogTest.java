/*
 * Robolectric tests for the dialog that shows a sentence module's introduction text and audio. A
 * subclass of the base sentences activity counts playKeySound calls, so a test can prove the close
 * button plays the key sound before dismissing. The dialog is built from an audio URL and a
 * description. An empty pair gives the missing-audio toast and a fallback description.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.BaseSentencesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SentenceIntroduceDialogTest {

    /**
     * Hosts the dialog and counts key sounds; the super call keeps the base behaviour.
     */
    public static class Host extends BaseSentencesActivity {
        int keySounds;

        @Override
        public void playKeySound() {
            keySounds++;
            super.playKeySound();
        }
    }

    private Host host;

    /** ButterKnife's click debouncing is one static flag that an earlier test can leave off */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private SentenceIntroduceDialog show(String audioUrl, String description) {
        // Each call builds a new host, so host always refers to the activity that owns the latest
        // dialog.
        host = Robolectric.buildActivity(Host.class).setup().get();
        SentenceIntroduceDialog dialog = SentenceIntroduceDialog.newInstance(audioUrl, description);
        dialog.show(host.getSupportFragmentManager(), "introduce");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheIntroductionAndClosesWithAKeySound() {
        // The audio URL points at port 1 on the local machine, so no real audio is fetched.
        SentenceIntroduceDialog dialog = show("http://127.0.0.1:1/intro.mp3", "用“因为……所以……”写一句话。");
        assertEquals("用“因为……所以……”写一句话。", ((TextView) dialog.getDialog().findViewById(R.id.tv_disc)).getText().toString());
        dialog.getDialog().findViewById(R.id.tv_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.keySounds);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutAudioItSaysSo() {
        // With an empty audio URL and an empty description, the toast uses a custom view, so its
        // text is read from that view's tv_title. The description falls back to a fixed
        // instruction.
        SentenceIntroduceDialog dialog = show("", "");
        assertEquals("暂无音频资源", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用所给的词语写一句话。", ((TextView) dialog.getDialog().findViewById(R.id.tv_disc)).getText().toString());
    }
}
