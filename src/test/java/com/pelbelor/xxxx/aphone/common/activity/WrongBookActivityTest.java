/*
 * Robolectric tests for the wrong-book screen and the review paper list it opens. The first test
 * signs in, waits for the review papers to load, checks the first rows of both lists and opens the
 * first paper. That paper must reach ReviewPaperListActivity as its ReviewPaper under KEY_FIRST.
 * The second test opens that list directly, enters edit mode and tries deleting with nothing
 * checked. It then checks one row, confirms the deletion and sees the list shrink and edit mode
 * end.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.wrongbook.ReviewPaperListActivity;
import com.pelbelor.xxxx.aphone.common.activity.wrongbook.WrongBookActivity;
import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class WrongBookActivityTest extends BackendTestBase {

    /**
     * Rows exist only after layout, so the list is measured and laid out at a fixed 480 by 800.
     * This creates its child rows before they are read or clicked.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * row is a child index, which equals the adapter position only while the list is unscrolled.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void wrongBookListsSubjectsAndOpensTheReviewPapers() {
        login("xiaoming", "123456");
        WrongBookActivity activity = Robolectric.buildActivity(WrongBookActivity.class).setup().get();
        RecyclerView papers = activity.findViewById(R.id.recycler_view_paper);
        RecyclerView notes = activity.findViewById(R.id.recycler_view_wrong_book);
        // Two review papers mark the end of loading. The notes list is laid out too, though only
        // its first row is read.
        idleUntil(() -> papers.getAdapter().getItemCount() == 2);
        layout(papers);
        layout(notes);
        assertEquals("数学", text(papers, 0, R.id.tv_subject));
        assertEquals("12道", text(notes, 0, R.id.tv_count));

        papers.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewPaperListActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row's entity travels as a Parcelable extra; subject 3 belongs to the math
        // row that was clicked.
        RspWrongBookEntity.ReviewPaper paper = next.getParcelableExtra("KEY_FIRST");
        assertEquals(3, paper.subject_id);
    }

    @Test
    public void reviewPapersAreListedAndTheCheckedOneDeleted() {
        login("xiaoming", "123456");
        // Only subject, name and total are filled in; the screen title below is built from the
        // subject name.
        RspWrongBookEntity.ReviewPaper paper = new RspWrongBookEntity.ReviewPaper();
        paper.subject_id = 3;
        paper.subject_name = "数学";
        paper.total_count = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewPaperListActivity.class).putExtra("KEY_FIRST", paper);
        ReviewPaperListActivity activity = Robolectric.buildActivity(ReviewPaperListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("数学复习试卷", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_time_order).getVisibility());

        TextView edit = activity.findViewById(R.id.tv_title_right);
        edit.performClick();
        // Edit mode turns the title's right button into the cancel label.
        assertEquals("取消", edit.getText().toString());
        // 没勾选就删除
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择要删除的内容", ShadowToast.getTextOfLatestToast());

        layout(list);
        list.getChildAt(0).performClick();
        // In edit mode, clicking a row checks it, and the select-all box shows the checked count.
        assertEquals("已选（1）", ((TextView) activity.findViewById(R.id.box_all)).getText().toString());
        activity.findViewById(R.id.tv_delete).performClick();
        // The confirm dialog is added through a fragment transaction, so the looper is idled and
        // the last DialogFragment is taken.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) confirm = (DialogFragment) f;
        }
        confirm.getView().findViewById(R.id.tv_right).performClick();
        // The deletion goes through the backend, so the count is polled. The remaining second
        // paper moves to row 0, and edit mode ends.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("数学复习试卷 二", text(list, 0, R.id.tv_name));
        assertEquals("编辑", edit.getText().toString());
        assertTrue(activity.findViewById(R.id.view_fun_delete).getVisibility() == View.GONE);
    }
}
