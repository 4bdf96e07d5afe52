/*
 * Puts one reading page into a bare activity and checks the text shown for each language setting,
 * then the tap-to-look-up flow. The page holds a single English and Chinese line and sets no
 * picture, so the empty-picture layout shows. A PageLanguageEvent on the default EventBus switches
 * the text to both languages. A tap on the laid-out text opens a word popup, and its full-entry
 * button starts the dictionary result screen carrying the looked-up word.
 */
package com.pelbelor.xxxx.aphone.english.fragment.zhltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.WordInfoEnglishEntity;
import com.pelbelor.xxxx.aphone.english.activity.study.DictionarySearchEnglishResultActivity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookPageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;
import event.PageLanguageEvent;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class BookReadFragmentTest extends BackendTestBase {

    /**
     * Builds page 2 with the single line apple pie and its Chinese text; each shown line ends with
     * a newline.
     */
    private static ZHLTimeBookPageEntity page() {
        ZHLTimeBookPageEntity page = new ZHLTimeBookPageEntity();
        page.page_number = 2;
        ZHLTimeBookPageEntity.TextBean line = new ZHLTimeBookPageEntity.TextBean();
        line.text_en = "apple pie";
        line.text_cn = "苹果派";
        page.text.add(line);
        return page;
    }

    @Test
    public void pageSwitchesLanguageAndLooksUpATappedWord() {
        // The phonetic shown in the popup is not part of the page, so the word is looked up
        // through the test backend after logging in.
        login("xiaoming", "123456");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BookReadFragment.newInstance(page(), 1, 0)).commitNow();
        TextView content = activity.findViewById(R.id.tv_context);
        assertEquals("apple pie\n", content.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_picture_layout).getVisibility());

        // The text is checked right after post without idling, so the switch happens during
        // delivery of the event.
        EventBus.getDefault().post(new PageLanguageEvent(2, 2));
        assertEquals("apple pie\n苹果派\n", content.getText().toString());

        // A TextView has no text layout until it is measured and laid out; without one, the tap
        // position cannot be mapped to a character.
        content.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 800, 400);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (1,1) lands on the first character, so the word picked is apple, the
        // first word of the line.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idleUntil(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals("apple", ((TextView) popup.getContentView().findViewById(R.id.word_text)).getText().toString());
        assertEquals("[ˈæpl]", ((TextView) popup.getContentView().findViewById(R.id.word_voice)).getText().toString());

        // The full-entry button starts the dictionary result screen, with the looked-up entry
        // stored as a Serializable under WORD.
        popup.getContentView().findViewById(R.id.tv_see_full).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionarySearchEnglishResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("apple", ((WordInfoEnglishEntity) result.getSerializableExtra("WORD")).word_info.word);
    }
}
