/*
 * Robolectric tests that open ZHLBookListActivity with BOOK_TYPE 2 for a logged-in user and check
 * what the book shelf shows. Each test builds the activity from an explicit Intent and waits until
 * the SlidingTabLayout reports four tabs before it reads any views, because the book details and
 * tabs fill in only after loading. The second test compares the book list's item count before and
 * after controller.recreate(), which checks that the rebuilt pages get their books back.
 */
package com.pelbelor.xxxx.aphone.english.activity.zhltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelbelor.xxxx.aphone.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ZHLBookListActivityTest extends BackendTestBase {

    /**
     * Returns the text of the TextView with the given id. A view of another type makes the cast
     * throw ClassCastException, and a missing id gives a NullPointerException.
     */
    private static String text(ZHLBookListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shelfShowsTheRecommendedBookAndFourLevelTabs() {
        login("xiaoming", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZHLBookListActivity.class);
        intent.putExtra("BOOK_TYPE", 2);
        ZHLBookListActivity activity = Robolectric.buildActivity(ZHLBookListActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // A tab count of 4 marks that loading has finished. Asserting before this point would read
        // empty views.
        idleUntil(() -> tabs.getTabCount() == 4);

        assertEquals("The Little Bear", text(activity, R.id.tv_en_title));
        assertEquals("小熊", text(activity, R.id.tv_cn_title));
        assertEquals("1.3万", text(activity, R.id.tv_play_num));
        assertEquals("初级", text(activity, R.id.tv_level));
        assertEquals(Arrays.asList("入门", "初级", "中级", "高级"), shownTexts(tabs));
        ViewPager pager = activity.findViewById(R.id.vp_all_books);
        // The pager starts on its first page, so its page title must equal the first tab title.
        assertEquals("入门", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void aRecreatedShelfKeepsTheBooksOfItsPages() {
        login("xiaoming", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZHLBookListActivity.class);
        intent.putExtra("BOOK_TYPE", 2);
        ActivityController<ZHLBookListActivity> controller = Robolectric.buildActivity(ZHLBookListActivity.class, intent).setup();
        idleUntil(() -> ((SlidingTabLayout) controller.get().findViewById(R.id.tabLayout)).getTabCount() == 4);
        // The count is recorded before recreation so the rebuilt list can be compared with it.
        int shown = ((RecyclerView) controller.get().findViewById(R.id.rv_book_list)).getAdapter().getItemCount();

        // the system rebuilds the pages through their empty constructor
        controller.recreate();
        idleUntil(() -> ((SlidingTabLayout) controller.get().findViewById(R.id.tabLayout)).getTabCount() == 4);
        // This check keeps the equality below from passing when both counts are zero.
        assertTrue(shown > 0);
        assertEquals(shown, ((RecyclerView) controller.get().findViewById(R.id.rv_book_list)).getAdapter().getItemCount());
    }
}
