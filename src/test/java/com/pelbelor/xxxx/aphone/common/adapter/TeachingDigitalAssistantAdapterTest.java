/*
 * Renders TeachingDigitalAssistantAdapter in a bare RecyclerView with hand-built
 * TeachCatalogEntity rows, then checks the titles, page numbers and lock icons. The item helper
 * sets only the fields the adapter reads. The list is laid out at a fixed 480 by 800 so its rows
 * are bound without an activity.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.adapter.teach.TeachingDigitalAssistantAdapter;
import com.pelbelor.xxxx.aphone.common.entity.teach.TeachCatalogEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeachingDigitalAssistantAdapterTest {

    /**
     * currentPosition, not page_code, supplies the number in front of the title: position 7 shows
     * as 07 and 12 as 12.
     */
    private static TeachCatalogEntity item(int level, String content, int page, int position, boolean lock) {
        TeachCatalogEntity e = new TeachCatalogEntity();
        e.level = level;
        e.content = content;
        e.page_code = page;
        e.currentPosition = position;
        e.isLock = lock;
        return e;
    }

    @Test
    public void rowsShowNumberedChaptersPagesAndLocks() {
        TeachCatalogEntity chapter = item(1, "勾股定理", 8, 7, false);
        TeachCatalogEntity section = item(2, "勾股定理的应用", 12, 1, true);
        // Giving the chapter a child is what hides the chapter's own page number.
        chapter.children = List.of(section);
        TeachCatalogEntity lone = item(1, "小结", 20, 12, false);
        // The section appears both as the chapter's child and as its own row, because the adapter
        // shows a flat list.
        List<TeachCatalogEntity> rows = new ArrayList<>(List.of(chapter, section, item(-1, null, 0, 0, false), lone));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new TeachingDigitalAssistantAdapter(rows));
        // Measuring and laying out by hand makes the RecyclerView create and bind its child views;
        // without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View first = list.getChildAt(0);
        assertEquals("07   勾股定理", ((TextView) first.findViewById(R.id.tv_teachingdigital_level1_title)).getText().toString());
        // 有小节的章不显示页码
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_level1_page_num).getVisibility());
        View second = list.getChildAt(1);
        // The locked section both hides its page number and shows the lock icon.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_level2_page_num).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_teachingdigital_lock).getVisibility());
        View last = list.getChildAt(3);
        // The chapter without children shows its page, 20, and its number 12 keeps two digits with
        // no zero added.
        assertEquals("12   小结", ((TextView) last.findViewById(R.id.tv_teachingdigital_level1_title)).getText().toString());
        assertEquals("20", ((TextView) last.findViewById(R.id.tv_level1_page_num)).getText().toString());
    }
}
