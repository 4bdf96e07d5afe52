/*
 * Robolectric tests for the English word detail screen, run against the test backend. A
 * ReqWordSearch put into the intent under KEY_FIRST chooses the mode: type 1 looks up one word by
 * spelling, and type 2 steps through a list of word ids. Tests wait for the word header to show
 * the expected word. They then read the rendered texts, toggle the collect icon, page with
 * previous and next, or stop the server to get the retry prompt.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.words.EngWordDetailActivity;
import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class EngWordDetailActivityTest extends BackendTestBase {

    private EngWordDetailActivity open(ReqWordSearch search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngWordDetailActivity.class);
        intent.putExtra("KEY_FIRST", search);
        return Robolectric.buildActivity(EngWordDetailActivity.class, intent).setup().get();
    }

    /**
     * Collects the text of every TextView under a view into newline-separated lines, depth first.
     * This lets assertions search for a meaning, an example sentence or a phonetic without knowing
     * how the layout nests them. A TextView's own children are not visited, and views that hold no
     * text add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void looksTheWordUpAndCollectsIt() {
        login("xiaoming", "123456");
        ReqWordSearch search = new ReqWordSearch("answer");
        search.type = 1;
        EngWordDetailActivity activity = open(search);
        TextView word = activity.findViewById(R.id.tv_word);
        idleUntil(() -> "answer".contentEquals(word.getText()));
        // Texts from both containers are joined and also passed as the assertion message, so a
        // failure shows everything that was rendered.
        String shown = texts(activity.findViewById(R.id.view_container)) + texts(activity.findViewById(R.id.flex_box_layout));
        assertTrue(shown, shown.contains("vt. 回答；答复"));
        assertTrue(shown, shown.contains("I often answer maths questions."));
        assertTrue(shown, shown.contains("英[ɑːnsə(r)]"));
        // In single-word mode (type 1) the bottom bar stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.view_bottom).getVisibility());

        ImageView collect = activity.findViewById(R.id.iv_title_right);
        // Collecting and un-collecting are each awaited through their toast. The checked drawable
        // confirms that the first tap switched the icon.
        collect.performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collection_new_checked, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stepsThroughAWordList() {
        login("xiaoming", "123456");
        ReqWordSearch search = new ReqWordSearch();
        search.type = 2;
        // Two ids make a two-word list. On the first word, previous is disabled; after one next,
        // the last word disables next and enables previous.
        search.wordIds = new int[]{9001, 9002};
        EngWordDetailActivity activity = open(search);
        TextView word = activity.findViewById(R.id.tv_word);
        idleUntil(() -> "answer".contentEquals(word.getText()));
        assertFalse(activity.findViewById(R.id.tv_word_pre).isEnabled());
        activity.findViewById(R.id.tv_word_next).performClick();
        idleUntil(() -> "apple".contentEquals(word.getText()));
        assertFalse(activity.findViewById(R.id.tv_word_next).isEnabled());
        assertTrue(activity.findViewById(R.id.tv_word_pre).isEnabled());
    }

    @Test
    public void failedLookupOffersARetry() {
        login("xiaoming", "123456");
        // Stopping the shared server before the screen opens makes the lookup fail. The state
        // view's second child then becomes the text prompt, whose message ends with the
        // tap-to-retry phrase.
        server.stop();
        ReqWordSearch search = new ReqWordSearch("answer");
        search.type = 1;
        EngWordDetailActivity activity = open(search);
        TextView state = (TextView) ((ViewGroup) activity.findViewById(R.id.qk_state_view)).getChildAt(1);
        idleUntil(() -> state.getVisibility() == View.VISIBLE);
        assertTrue(state.getText().toString(), state.getText().toString().endsWith("点击重试"));
    }
}
