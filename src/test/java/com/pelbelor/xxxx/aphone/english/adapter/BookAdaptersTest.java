/*
 * Checks what BookCourseAdapter and BookDialogAdapter show per entity. row hosts an adapter in a
 * fresh RecyclerView, lays it out and returns the view at one position. Other rows are reached
 * through that view's parent, using the same layout manager.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBooksEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.BookCoursesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookAdaptersTest {

    /**
     * A new activity is built for every call. Without measure and layout, LinearLayoutManager
     * binds no rows and findViewByPosition returns null. A height of 2000 px leaves room for both
     * rows.
     */
    private View row(RecyclerView.Adapter<?> adapter, int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void courseRowHidesAMissingEnglishName() {
        BookCoursesEntity named = new BookCoursesEntity();
        named.book_name = "Rainy Day";
        // book_name is left unset on this entity, so the second row has no English name.
        BookCoursesEntity unnamed = new BookCoursesEntity();
        BookCourseAdapter adapter = new BookCourseAdapter(R.layout.book_course_item, new ArrayList<>(Arrays.asList(named, unnamed)));
        View first = row(adapter, 0);
        assertEquals("Rainy Day", ((TextView) first.findViewById(R.id.book_course_en)).getText().toString());
        // book_course_cn is GONE even on the named row, where no Chinese name is set.
        assertEquals(View.GONE, first.findViewById(R.id.book_course_cn).getVisibility());
        // row() returns only one view, so the second row is found through the first row's parent
        // list.
        View second = ((RecyclerView) first.getParent()).getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, second.findViewById(R.id.book_course_en).getVisibility());
    }

    @Test
    public void coachingBookBadgeAndScaleFollowTheEntity() {
        // The first entity sets lock 1 and leaves cover_type at its default. The second leaves
        // lock at its default and sets cover_type 1. Together they cover both badge states and
        // both scale types.
        CoachingBooksEntity locked = new CoachingBooksEntity();
        locked.name = "同步练习";
        locked.lock = 1;
        CoachingBooksEntity open = new CoachingBooksEntity();
        open.name = "口算";
        open.cover_type = 1;
        BookDialogAdapter adapter = new BookDialogAdapter(R.layout.coaching_books_item, new ArrayList<>(Arrays.asList(locked, open)));
        View first = row(adapter, 0);
        assertEquals("同步练习", ((TextView) first.findViewById(R.id.coaching_books_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.coaching_books_free).getVisibility());
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) first.findViewById(R.id.coaching_books_img)).getScaleType());
        View second = ((RecyclerView) first.getParent()).getLayoutManager().findViewByPosition(1);
        // INVISIBLE rather than GONE keeps the badge's space in the open book's row.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.coaching_books_free).getVisibility());
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) second.findViewById(R.id.coaching_books_img)).getScaleType());
    }
}
