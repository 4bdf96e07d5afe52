/*
 * Checks that xUtils ViewUtils.inject fills @ViewInject fields by id. For an activity it searches
 * the content view; for any other object it searches the root view passed in.
 */
package com.lidroid.xutils;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    public static class TitleActivity extends Activity {
        /**
         * Id 42 is set by hand on the TextView below, so no layout resource is needed.
         */
        @ViewInject(42)
        TextView title;
    }

    static class Holder {
        @ViewInject(42)
        TextView title;
    }

    @Test
    public void injectFindsViewsById() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setId(42);
        root.addView(text);
        // The content view is set before inject, so the lookup on the activity can find the view
        // with id 42.
        activity.setContentView(root);

        ViewUtils.inject(activity);
        assertSame(text, activity.title);

        Holder holder = new Holder();
        ViewUtils.inject(holder, root);
        assertSame(text, holder.title);
    }
}
