/*
 * Robolectric tests for the article picker dialog, run against the backend that BackendTestBase
 * provides. The show helper logs in, hosts the dialog in a bare AppCompatActivity, drains the main
 * looper and forces a fixed layout on the article list. Each test then polls with idleUntil and
 * lays the list out again on every pass, because rows arrive only after the asynchronous request
 * answers. One test follows a tap on the first article through the selection listener into the
 * reading activity it starts. The other checks the empty state for a book with no articles and
 * dismissal from the top area.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.recite_article_lib.entity.CnContentResourceBean;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.recite.ReciteArticleHomeActivity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ReadChooseArticleDialogTest extends BackendTestBase {

    /**
     * Host of the dialog, assigned only by show, so show must run before anything reads it.
     */
    private AppCompatActivity activity;

    private RecyclerView show(ReadChooseArticleDialog dialog) {
        login("xiaoming", "123456");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "article");
        // The show transaction is committed only when the main looper runs, so the dialog and its
        // views exist only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getDialog().findViewById(R.id.course_recyclerView);
        // RecyclerView turns adapter items into child views only during layout, so an explicit
        // measure and layout at 720x1280 makes rows visible to getChildCount and getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void choosingAnArticleReportsItAndOpensItsReading() {
        // Book 41 is asserted again later as the bookId carried by the chosen article.
        ReadChooseArticleDialog dialog = ReadChooseArticleDialog.newInstance(41, SubjectEnum.CHINESE.getSubjectId());
        List<String> chosen = new ArrayList<>();
        // Flattening the course into "catalog_id name subject_id" lets one string comparison check
        // three fields at once.
        dialog.setCourseSelectListener(course -> chosen.add(course.catalog_id + " " + course.catalog_zh_text + " " + course.subject_id));
        RecyclerView list = show(dialog);
        idleUntil(() -> {
            // Data that arrives after the first layout is bound only on the next layout, so each
            // poll lays the list out again before counting rows.
            list.layout(0, 0, 720, 1280);
            return list.getChildCount() == 2;
        });
        assertEquals("去朗读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_action)).getText().toString());

        // The listener is checked right after the click with no idling, so the course is reported
        // synchronously. The activity start comes later and is polled for.
        list.getChildAt(0).performClick();
        assertEquals(List.of("401 小蝌蚪找妈妈 1"), chosen);
        // peekNextStartedActivity leaves the intent queued; the following getNextStartedActivity
        // removes it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReciteArticleHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("type", 0));
        CnContentResourceBean article = (CnContentResourceBean) intent.getSerializableExtra("cnCourse");
        assertEquals(41, article.bookId);
        assertEquals(401, article.cnCourseId);
        // 没有句子的段落补成一句，有句子的段落不变
        assertEquals(1, article.paragraph_list.get(0).sentence_list.size());
        assertEquals("池塘里有一群小蝌蚪，大大的脑袋，黑灰色的身子。", article.paragraph_list.get(0).sentence_list.get(0).content);
        assertEquals(2, article.paragraph_list.get(1).sentence_list.size());

        // Building the reading screen from the captured intent checks that the prepared article
        // survives the extras and renders into tv_content.
        ReciteArticleHomeActivity reading = Robolectric.buildActivity(ReciteArticleHomeActivity.class, intent).setup().get();
        assertEquals("池塘里有一群小蝌蚪，大大的脑袋，黑灰色的身子。\n小蝌蚪游哇游，过了几天，长出两条后腿。",
                ((TextView) reading.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aBookWithoutArticlesShowsTheEmptyViewAndTheTopCloses() {
        // Book 999 gets no articles from the backend, so the adapter shows its empty row instead.
        ReadChooseArticleDialog dialog = ReadChooseArticleDialog.newInstance(999, SubjectEnum.CHINESE.getSubjectId());
        RecyclerView list = show(dialog);
        idleUntil(() -> {
            list.layout(0, 0, 720, 1280);
            // Requiring tv_empty inside the single child tells the empty row apart from a list
            // that holds one article.
            return list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_empty) != null;
        });
        assertEquals("暂无课程~请稍后再试试吧~", ((TextView) list.getChildAt(0).findViewById(R.id.tv_empty)).getText().toString());

        dialog.getDialog().findViewById(R.id.fl_top).performClick();
        // Dismissal runs through a fragment transaction, so the looper must be drained before
        // isAdded turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
