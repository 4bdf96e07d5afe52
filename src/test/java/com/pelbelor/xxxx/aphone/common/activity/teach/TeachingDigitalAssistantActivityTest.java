/*
 * Checks TeachingDigitalAssistantActivity's header, catalog locks, error text and teaching modules
 * for the account xiaoming. open logs in and launches with the bookId extra. Each test then waits
 * with idleUntil until the loaded data reaches the views.
 */
package com.pelbelor.xxxx.aphone.common.activity.teach;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class TeachingDigitalAssistantActivityTest extends BackendTestBase {

    private TeachingDigitalAssistantActivity open(int bookId) {
        login("xiaoming", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachingDigitalAssistantActivity.class)
                .putExtra("bookId", bookId);
        return Robolectric.buildActivity(TeachingDigitalAssistantActivity.class, intent).setup().get();
    }

    private String text(TeachingDigitalAssistantActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookAndLocksCatalogPagesBeyondTheFreeOnesForAnUnpaidUser() {
        TeachingDigitalAssistantActivity activity = open(902);
        // The book name is the value waited on; the other header texts are read right after it, so
        // they must be set in the same update.
        idleUntil(() -> "语文阅读训练".equals(text(activity, R.id.tv_name)));
        assertEquals("四年级上册", text(activity, R.id.tv_grade));
        assertEquals("4.5", text(activity, R.id.tv_teachingdigital_score));
        assertEquals("2023.07", text(activity, R.id.tv_teachingdigital_data));
        // 会员免费的书：未购买时显示会员入口
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_vip).getVisibility());

        RecyclerView catalog = activity.findViewById(R.id.recycler);
        // 第一单元(8页) 第1课(9页) 第2课(12页) 分隔 第二单元(20页)；免费10页
        assertEquals(5, catalog.getAdapter().getItemCount());
        boolean[] locks = new boolean[5];
        for (int i = 0; i < 5; i++) {
            // Lock flags are read from the adapter's items rather than from row views, so the
            // check does not depend on which rows are laid out.
            locks[i] = activity.getMAdapter().getItem(i).isLock;
        }
        // With 10 free pages, the unit at page 8 and lesson 1 at page 9 stay open, lesson 2 at
        // page 12 and the unit at page 20 lock, and the separator row stays unlocked.
        assertEquals("[false, false, true, false, true]", java.util.Arrays.toString(locks));
        // 教学资源作为模块33加入列表
        RecyclerView modules = activity.findViewById(R.id.rv_sm);
        // Only waits for the module list to fill; its contents are not asserted.
        idleUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);
    }

    @Test
    public void anUnknownBookShowsTheLoadError() {
        TeachingDigitalAssistantActivity activity = open(999);
        idleUntil(() -> shownTexts(activity.findViewById(R.id.loading_view)).contains("教辅书不存在"));
    }

    @Test
    public void teachingModulesHideTheEmptyViewOfABookWithoutContent() {
        TeachingDigitalAssistantActivity activity = open(903);
        RecyclerView modules = activity.findViewById(R.id.rv_sm);
        idleUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);
        // For book 903 the empty view fl_empty is GONE once teaching modules are listed.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_empty).getVisibility());
    }
}
