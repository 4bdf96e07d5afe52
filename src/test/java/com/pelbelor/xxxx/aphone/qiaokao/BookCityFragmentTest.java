package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingAssistantDetailActivity;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingDigitalAssistantActivity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;

/** 教辅书城：书单从后端替身加载，点书按来源打开详情页或数字教辅页 */
@RunWith(RobolectricTestRunner.class)
public class BookCityFragmentTest extends BackendTestBase {

    private BaseActivity activity;

    private RecyclerView open(int pageId) {
        login("xiaoming", "123456");
        MenuInfo.SecondMenuListBean menu = new MenuInfo.SecondMenuListBean();
        menu.id = 2;
        menu.page_id = pageId;
        BookCityFragment fragment = BookCityFragment.newInstance(menu);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(R.id.rv);
    }

    @Test
    public void booksLoadAndOpenTheirDetailOrDigitalScreen() {
        RecyclerView list = open(30002);
        idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeachingAssistantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("KEY_BOOK_ID", 0));
        list.getChildAt(1).performClick();
        assertEquals(TeachingDigitalAssistantActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDigitalBookPageListsItsBooksAndOpensThemAsDigital() {
        RecyclerView list = open(30004);
        idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals(TeachingDigitalAssistantActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
