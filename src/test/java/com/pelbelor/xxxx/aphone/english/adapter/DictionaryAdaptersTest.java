/*
 * Checks how several dictionary adapters bind rows. setUp gives every test one activity whose
 * content is a RecyclerView of 1000 × 4000 px. row swaps in the adapter under test, measures and
 * lays the list out at that size, and returns one bound row; other rows come from the same layout
 * manager. The last test calls ListView adapters' getView directly, with a ListView that has row 1
 * checked as the parent.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ChineseCategoryEntity;
import com.pelbelor.xxxx.aphone.common.entity.ChineseCategoryUnderWordEntity;
import com.pelbelor.xxxx.aphone.common.entity.DictionaryCollectEntity;
import com.pelbelor.xxxx.aphone.common.entity.EnglishCategoryEntity;
import com.pelbelor.xxxx.aphone.english.entity.words.DetailEnglishEntity;
import com.pelbelor.xxxx.aphone.util.ItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryAdaptersTest {

    /**
     * Both fields are shared by all helpers of one test; each test sets its own adapter on the
     * same list.
     */
    private Activity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(1000, 4000));
    }

    /**
     * Measuring exactly at the content size makes LinearLayoutManager bind every row that fits in
     * 4000 px, so later positions can be read after this returns.
     */
    private View row(RecyclerView.Adapter<?> adapter, int position) {
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 4000);
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void collectRowsHideTheDividerOnTheLastWord() {
        DictionaryCollectEntity apple = new DictionaryCollectEntity();
        apple.word = "apple";
        apple.meaning = "苹果";
        DictionaryCollectEntity pear = new DictionaryCollectEntity();
        pear.word = "pear";
        pear.meaning = "梨";
        DictionaryCollectListAdapter adapter = new DictionaryCollectListAdapter(R.layout.dictionary_collect_item,
                new ArrayList<>(Arrays.asList(apple, pear)), 0);
        View first = row(adapter, 0);
        assertEquals("苹果", text(first, R.id.tv_mean));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_line).getVisibility());
        // Only the last row, position 1 here, has its divider INVISIBLE.
        assertEquals(View.INVISIBLE, recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_line).getVisibility());
    }

    @Test
    public void idiomCharsArePaddedToFourPerLine() {
        // Six characters are padded to the next multiple of four, 6 → 8, so the grid has eight
        // cells. Cell 3 is the fourth character, 笑.
        ChineseCategoryUnderWordEntity.TagDetailsBean six = new ChineseCategoryUnderWordEntity.TagDetailsBean();
        six.idiom = "五十步笑百步";
        // This entity's idiom is left unset, so its grid is GONE.
        ChineseCategoryUnderWordEntity.TagDetailsBean empty = new ChineseCategoryUnderWordEntity.TagDetailsBean();
        DictionaryCategoryUnderIdiomAdapter adapter = new DictionaryCategoryUnderIdiomAdapter(
                R.layout.dictionary_idiom_under_category_item, new ArrayList<>(Arrays.asList(six, empty)));
        GridView grid = row(adapter, 0).findViewById(R.id.gv_idiom_item);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("笑", grid.getAdapter().getItem(3));
        GridView hidden = recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.gv_idiom_item);
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void englishDetailNumbersEntriesAndHidesSilentSound() {
        DetailEnglishEntity title = new DetailEnglishEntity();
        // itemType 1 binds a title row and itemType 2 binds an entry row. The entry's position 3
        // is shown as "3.". No sound is set on the entry, so iv_sound is INVISIBLE.
        title.itemType = 1;
        title.title = "释义";
        DetailEnglishEntity entry = new DetailEnglishEntity();
        entry.itemType = 2;
        entry.position = 3;
        entry.title = "n.";
        entry.content = "苹果";
        View titleRow = row(new DictionaryEnglishDetailAdapter(new ArrayList<>(Arrays.asList(title, entry))), 0);
        assertEquals("释义", text(titleRow, R.id.tv_type_tips));
        View entryRow = recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("3.", text(entryRow, R.id.tv_tip));
        assertEquals(View.INVISIBLE, entryRow.findViewById(R.id.iv_sound).getVisibility());
    }

    @Test
    public void tabTapReportsWithoutMovingTheSelection() {
        // A one-element array lets the anonymous listener write a result that the test can read.
        final String[] tapped = {null};
        DictionarySearchResultTabAdapter adapter = new DictionarySearchResultTabAdapter(Arrays.asList("全部", "单词"), activity,
                new ItemClickListener<String>() {
                    @Override
                    public void onClickItem(String data, int position) {
                        tapped[0] = data + position;
                    }

                    @Override
                    public void onLongClickItem(String data, int position) {
                    }
                });
        row(adapter, 0);
        View second = recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals(View.INVISIBLE, second.findViewById(R.id.v_tab_point).getVisibility());
        // Tapping the second tab reports its data and position, "单词1", while getSelectedPosition
        // stays at 0.
        second.findViewById(R.id.ll_tab_item).performClick();
        assertEquals("单词1", tapped[0]);
        assertEquals(0, adapter.getSelectedPosition());
    }

    @Test
    public void detailShowsSixRows() {
        List<String> items = Arrays.asList("a", "b", "c", "d", "e", "f");
        // Position 5 is the last of six rows; all of them fit in the 4000 px height.
        View last = row(new DictionarySearchResultDetailAdapter(items, activity), 5);
        assertEquals("f", text(last, R.id.tv_order));
    }

    @Test
    public void categoryListsHighlightTheCheckedRow() {
        // The ListView exists only as the getView parent. Row 1 is checked in single-choice mode.
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(1, true);
        EnglishCategoryEntity.TagsBean noun = new EnglishCategoryEntity.TagsBean();
        noun.cn_tag = "名词";
        // The same bean is listed twice so that position 1, the checked row, exists.
        View english = new DictionaryCategoryListAdapter(Arrays.asList(noun, noun), activity).getView(1, null, listView);
        assertEquals("名词", text(english, R.id.tv_category));
        // getTextSize is in pixels; dividing by scaledDensity gives sp. The checked row of this
        // adapter comes out at 19 sp.
        assertEquals(19f, ((TextView) english.findViewById(R.id.tv_category)).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        ChineseCategoryEntity.TagsBean idiom = new ChineseCategoryEntity.TagsBean();
        idiom.tag = "动物";
        View chinese = new DictionarIdiomBigCategoryAdapter(Arrays.asList(idiom), activity).getView(0, null, listView);
        // Position 0 is not checked; this adapter's row there comes out at 16 sp.
        assertEquals(16f, ((TextView) chinese.findViewById(R.id.tv_category)).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }
}
