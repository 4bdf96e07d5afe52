/*
 * Checks the book grid fragment on its own inside a bare AppCompatActivity, using two made-up
 * books. show builds the books, commits the fragment synchronously and forces a measure and layout
 * so the RecyclerView creates its rows. Each test then reads row text and clicks a row to see
 * which screen is started. The book type passed to newInstance decides both the name shown and the
 * screen opened: type 2 shows the English name and opens the English menu, while type 3 shows the
 * Chinese name and opens the info screen.
 */
package com.pelbelor.xxxx.aphone.english.fragment.zhltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.zhltime.ZHLBookInfoActivity;
import com.pelbelor.xxxx.aphone.english.activity.zhltime.ZHLBookMenuEnglishActivity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfBooksBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bookevent.BookReadEvent;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BookPageFragmentTest {

    private AppCompatActivity activity;

    /**
     * Both books get ids 500 and 501 and a read count of 12800, which a row is expected to show as
     * 1.3万 (12800 / 10000 = 1.28, shown as 1.3).
     */
    private RecyclerView show(int bookType) {
        List<BookSelfBooksBean> books = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            BookSelfBooksBean book = new BookSelfBooksBean();
            book.id = 500 + i;
            book.book_name = "Book " + i;
            book.book_name_cn = "书" + i;
            book.read_num = 12800;
            books.add(book);
        }
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BookPageFragment.newInstance(bookType, books, "入门")).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_book_list);
        // Without a window the RecyclerView never lays out by itself, and findViewByPosition
        // returns null until it has; the fixed 900 by 2000 size holds both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void englishBookOpensItsMenuAndCountsTheRead() {
        RecyclerView list = show(2);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Book 0", text(first, R.id.tv_book_name));
        assertEquals("1.3万", text(first, R.id.tv_read_num));
        // The read mark stays hidden until a read event arrives for that book.
        assertEquals(View.GONE, first.findViewById(R.id.iv_read).getVisibility());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZHLBookMenuEnglishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(500, next.getIntExtra("BOOK_ID", 0));

        // Announces that book 501 was read; the fragment receives it through the default EventBus,
        // and idling lets any update it posts run.
        EventBus.getDefault().post(new BookReadEvent(501));
        shadowOf(Looper.getMainLooper()).idle();
        // Lays out again so the rows found below are the ones rebound after the event.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 2000);
        // The first book is not named by the event and still shows 1.3万, while the second row's
        // read mark turns visible.
        assertEquals("1.3万", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_read_num));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_read).getVisibility());
    }

    @Test
    public void chineseBookOpensItsInfoWithTheChineseName() {
        RecyclerView list = show(3);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("书1", text(second, R.id.tv_book_name));
        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZHLBookInfoActivity.class.getName(), next.getComponent().getClassName());
        // Type 3 rows show book_name_cn and pass the book type to the info screen under BOOK_TYPE.
        assertEquals(3, next.getIntExtra("BOOK_TYPE", 0));
    }
}
