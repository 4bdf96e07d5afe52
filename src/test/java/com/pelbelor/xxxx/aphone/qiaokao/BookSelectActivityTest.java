/*
 * Robolectric tests of BookSelectActivity, which shows one BookSelectFragment page per subject and
 * saves the book chosen for each. open logs in and stores the user from request 2 through
 * OwnApplicationLike.loginUser. It passes the entry flag in a Bundle under the "bundle" extra,
 * then waits until all three pages exist and the last one has a view. Every test starts from open
 * and reads pages through the activity's fragments list. The controller field keeps the
 * ActivityController, so a test can recreate the same activity. The tests cover the grade switch
 * dialog, choosing and saving a book per subject, and pages surviving recreation.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.util.SubjectBookUtil;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.GradeSwitchDialog;
import com.pelbelor.xxxx.aphone.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 教材选择：从全局设置进入，每个学科一页，选好各学科课本后保存 */
@RunWith(RobolectricTestRunner.class)
public class BookSelectActivityTest extends BackendTestBase {

    /**
     * The index follows the order of activity.subjectTitles, which choosesABookPerSubjectAndSaves
     * asserts as three subjects.
     */
    private BookSelectFragment page(BookSelectActivity activity, int index) {
        return (BookSelectFragment) activity.fragments.get(index);
    }

    /**
     * Returns a page's RecyclerView only once its adapter has items. Tests call it before
     * getSelectedBook so the selection is read after the page's books have loaded.
     */
    private RecyclerView list(BookSelectActivity activity, int index) {
        RecyclerView rv = (RecyclerView) page(activity, index).getView();
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Set by open and kept so theSubjectPagesComeBackAfterRecreation can recreate the activity
     * that open built.
     */
    private ActivityController<BookSelectActivity> controller;

    private BookSelectActivity open(int fromFlag) {
        login("xiaoming", "123456");
        // The request result is cast to AbsResult and its payload to UserEntity, which becomes the
        // app-level user before the activity is built.
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BookSelectActivity.KEY_FROM_FLAG, fromFlag);
        intent.putExtra("bundle", bundle);
        controller = Robolectric.buildActivity(BookSelectActivity.class, intent).setup();
        BookSelectActivity activity = controller.get();
        // The wait needs the list filled, a size of 3 and a view on the third page, because list
        // and tap read page views.
        idleUntil(() -> activity.fragments != null && activity.fragments.size() == 3 && page(activity, 2).getView() != null);
        return activity;
    }

    /**
     * Clicks the row at position. The RecyclerView is measured and laid out by hand at 1080 px
     * wide with unbounded height. findViewHolderForAdapterPosition returns a holder only for
     * laid-out rows, so without this step it gives null and the itemView access throws.
     */
    private void tap(RecyclerView rv, int position) {
        idleUntil(() -> rv.getAdapter().getItemCount() > position);
        // Runs pending main-looper work, such as adapter updates, before the layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void switchingGradeReloadsTheSubjects() {
        // FROM_SWITCH_GRADE_4 is expected to show a GradeSwitchDialog among the fragments. If
        // there are several, the loop keeps the last one. If there are none, dialog stays null and
        // the taps below throw.
        BookSelectActivity activity = open(BookSelectActivity.FROM_SWITCH_GRADE_4);
        GradeSwitchDialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GradeSwitchDialog) {
                dialog = (GradeSwitchDialog) fragment;
            }
        }
        // 小学三、四年级；选四年级下学期
        tap(dialog.getDialog().findViewById(R.id.rv_primary), 1);
        tap(dialog.getDialog().findViewById(R.id.rv_volume), 1);
        // Committing is expected to change tv_grade and reload the subject pages, so the waits
        // below watch both.
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        TextView grade = activity.findViewById(R.id.tv_grade);
        idleUntil(() -> "四年级下册".equals(grade.getText().toString()));
        idleUntil(() -> page(activity, 0).getView() != null && page(activity, 0).getSelectedBook() == null);
        // The first recommend entry must carry grade 4 and volume 2, which matches the grade and
        // the second volume row picked above.
        assertEquals(4, activity.recommendInfoEntityList.get(0).grade_id);
        assertEquals(2, activity.recommendInfoEntityList.get(0).volume);
    }

    @Test
    public void choosesABookPerSubjectAndSaves() {
        BookSelectActivity activity = open(BookSelectActivity.FROM_GLOBAL_SET_2);

        // These titles fix the page order that page(activity, index) relies on.
        assertEquals("[英语, 语文, 数学]", activity.subjectTitles.toString());
        assertEquals("四年级上册", ((TextView) activity.findViewById(R.id.tv_grade)).getText().toString());
        // 英语、数学按课本记录选好，语文没有记录
        list(activity, 0);
        list(activity, 2);
        RecyclerView chinese = list(activity, 1);
        // Pages 0 and 2 come preselected with books 1201 and 1302 from the stored records, while
        // page 1 has none.
        assertEquals(1201, page(activity, 0).getSelectedBook().book_id);
        assertEquals(1302, page(activity, 2).getSelectedBook().book_id);
        assertNull(page(activity, 1).getSelectedBook());

        // Saving while one subject has no book shows a toast naming it, and the activity stays
        // open.
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择语文课本", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Choosing the first book on page 1 fills the last gap, so the next save finishes the
        // activity.
        tap(chinese, 0);
        activity.findViewById(R.id.tv_save).performClick();
        idleUntil(activity::isFinishing);
        // The save writes each chosen book id under SubjectBookUtil.getBookIdKey(subject), here
        // 1101 for subject 1. It also sets the auto-sync flag under getAutoSyncKey, which is
        // checked here for subject 3.
        assertEquals(Integer.valueOf(1101), CacheUtil.getValue(SubjectBookUtil.getBookIdKey(1), 0));
        assertTrue(CacheUtil.getValue(SubjectBookUtil.getAutoSyncKey(3), false));
    }

    @Test
    public void theSubjectPagesComeBackAfterRecreation() {
        open(BookSelectActivity.FROM_GLOBAL_SET_2);
        // 系统按无参构造重建各学科页：课本须从参数取回
        BookSelectActivity activity = controller.recreate().get();
        // recreate swaps in a new activity instance, so its fragments and page views must be
        // waited for again.
        idleUntil(() -> activity.fragments != null && activity.fragments.size() == 3 && page(activity, 0).getView() != null);
        list(activity, 0);
        // The preselected book must survive recreation of the page.
        assertEquals(1201, page(activity, 0).getSelectedBook().book_id);
    }
}
