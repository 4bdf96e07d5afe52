/*
 * Shows the gold reward overlay on a BaseActivity and checks its message, its coloured count, its
 * animation view and its close behaviour, all found through the activity's view tree.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class GoldRewardViewTest {

    @Test
    public void rewardShowsCountAndClosesOnTap() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        new GoldRewardView(activity).showGoldReward(15);

        TextView count = activity.findViewById(R.id.tv_gold_count);
        assertEquals("恭喜获得+15智慧币", count.getText().toString());
        // 只有"+15"着色
        SpannableStringBuilder text = new SpannableStringBuilder(count.getText());
        // Takes the first ForegroundColorSpan. Copying the text into a SpannableStringBuilder
        // gives access to the span's start and end for the check.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("+15", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

        // lottie_gold being present shows the animation view is added together with the text.
        assertNotNull(activity.findViewById(R.id.lottie_gold));
        // After a tap on the close view the count text can no longer be found, so closing removes
        // the overlay from the view tree rather than only hiding it.
        activity.findViewById(R.id.iv_gold_close).performClick();
        assertNull(activity.findViewById(R.id.tv_gold_count));
    }
}
