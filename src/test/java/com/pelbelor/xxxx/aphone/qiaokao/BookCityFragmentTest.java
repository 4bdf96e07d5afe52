package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingAssistantDetailActivity;
import com.pelbelor.xxxx.aphone.common.activity.teach.TeachingDigitalAssistantActivity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 教辅书城：书单从后端替身加载，点书按来源打开详情页或数字教辅页 */
@RunWith(RobolectricTestRunner.class)
public class BookCityFragmentTest extends BackendTestBase {

    private BaseActivity activity;

    private RecyclerView open(int pageId) {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        MenuInfo.SecondMenuListBean menu = new MenuInfo.SecondMenuListBean();
        menu.id = 2;
        menu.page_id = pageId;
        BookCityFragment fragment = BookCityFragment.newInstance(menu);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(R.id.rv);
    }

    /** 书单加载完后各书名 */
    private List<String> names(RecyclerView list, int count) {
        idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** 点第 index 本书，打开的界面是 type，从后端读到书名 */
    private void opensWithItsName(RecyclerView list, int index, Class<? extends BaseActivity> type, String name) {
        list.getChildAt(index).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        BaseActivity screen = Robolectric.buildActivity(type, next).setup().get();
        idleUntil(() -> name.equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void eachPageListsItsOwnBooksAndEachOpensItsDetail() {
        RecyclerView list = open(30002);
        // 教辅书城：四年级、全部学科的书，material_source 1 的按数字教辅打开
        assertEquals(Arrays.asList("英语同步练习四年级上", "数学数字教辅四年级上"), names(list, 2));
        opensWithItsName(list, 0, TeachingAssistantDetailActivity.class, "英语同步练习四年级上");
        opensWithItsName(list, 1, TeachingDigitalAssistantActivity.class, "数学数字教辅四年级上");

        list = open(30003);
        assertEquals(Arrays.asList("语文单元测试卷"), names(list, 1));
        opensWithItsName(list, 0, TeachingAssistantDetailActivity.class, "语文单元测试卷");

        list = open(30004);
        // 数字教辅：每本都按数字教辅打开
        assertEquals(Arrays.asList("英语听力训练", "语文数字教辅四年级上"), names(list, 2));
        opensWithItsName(list, 0, TeachingDigitalAssistantActivity.class, "英语听力训练");
        opensWithItsName(list, 1, TeachingDigitalAssistantActivity.class, "语文数字教辅四年级上");
    }
}
