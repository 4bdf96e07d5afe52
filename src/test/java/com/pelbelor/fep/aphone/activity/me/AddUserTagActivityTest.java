/*
 * Checks the validation and result of the custom tag entry screen. Input that is only whitespace,
 * or longer than eight characters, is refused with a toast, and the hint counts the excess while
 * typing. A valid input is trimmed and returned with RESULT_OK under EXTRA_TAG before the screen
 * finishes.
 */
package com.pelbelor.fep.aphone.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddUserTagActivityTest {

    @Test
    public void returnsTheTrimmedTagAndRefusesBlankOrLongOnes() {
        AddUserTagActivity activity = Robolectric.buildActivity(AddUserTagActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_input_tag);

        input.setText("   ");
        activity.findViewById(R.id.tv_add).performClick();
        assertEquals("自定义标签不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("0123456789");
        // Ten characters against the eight allowed gives the 2 shown in the hint.
        assertEquals("最多8个字，已超出2个字", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        activity.findViewById(R.id.tv_add).performClick();
        assertEquals("自定义标签最多8个字", ShadowToast.getTextOfLatestToast());
        // A refused tag keeps the screen open.
        assertFalse(activity.isFinishing());

        input.setText(" 足球 ");
        activity.findViewById(R.id.tv_add).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The surrounding spaces are removed from the returned tag.
        assertEquals("足球", shadowOf(activity).getResultIntent().getStringExtra(AddUserTagActivity.EXTRA_TAG));
    }
}
