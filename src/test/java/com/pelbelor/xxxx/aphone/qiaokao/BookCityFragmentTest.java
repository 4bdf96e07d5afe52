/*
 * Hosts BookCityFragment in a bare BaseActivity for a menu whose page_id picks the book list. It
 * then checks the listed names, which screen each book opens, and how the subject and volume
 * filters narrow the list. open may be called several times in one test. Each call signs in again,
 * builds a new activity and fragment and overwrites the fields, so later helpers act on the most
 * recent page. Filters are chosen through the sheet the fragment adds to its child fragment
 * manager.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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

    /**
     * Host of the current fragment; opensWithItsName reads started intents from it.
     */
    private BaseActivity activity;
    private BookCityFragment fragment;

    private RecyclerView open(int pageId) {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        MenuInfo.SecondMenuListBean menu = new MenuInfo.SecondMenuListBean();
        menu.id = 2;
        menu.page_id = pageId;
        // menu.id stays 2 while page_id alone varies between cases: 30002, 30003 and 30004.
        fragment = BookCityFragment.newInstance(menu);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null after the idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(R.id.rv);
    }

    /** 书单加载完后各书名 */
    private List<String> names(RecyclerView list, int count) {
        // Waits on both the adapter count and the laid-out child count because names are read from
        // child views. After a filter shrinks the list, this passes only once the extra children
        // are gone.
        idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** 点第 index 本书，打开的界面是 type，从后端读到书名 */
    private void opensWithItsName(RecyclerView list, int index, Class<? extends BaseActivity> type, String name) {
        // The screen is built from the started intent and must show the same name after loading it
        // itself.
        list.getChildAt(index).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        BaseActivity screen = Robolectric.buildActivity(type, next).setup().get();
        idleUntil(() -> name.equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
    }

    /** 点筛选项，在弹出的列表里选 choice 并确认；返回列表里的全部选项 */
    private List<String> pick(int filterId, String choice) {
        fragment.getView().findViewById(filterId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recently added child fragment as the sheet just opened.
        List<Fragment> shown = fragment.getChildFragmentManager().getFragments();
        View sheet = ((DialogFragment) shown.get(shown.size() - 1)).getDialog().getWindow().getDecorView();
        // The subject filter shows rv_subject; any other filter id is treated as the volume list.
        RecyclerView options = sheet.findViewById(filterId == R.id.fl_subject ? R.id.rv_subject : R.id.rv_volume);
        idleUntil(() -> options.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            names.add(((TextView) option.findViewById(R.id.tv_name)).getText().toString());
            // Clicks the matching option but keeps collecting, so the full option list is returned
            // either way. If no name matches, nothing is clicked.
            if (names.get(i).equals(choice)) {
                option.performClick();
            }
        }
        sheet.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    /** 学科只列本页有书的学科，选了就只列该学科的书；全一册只列全一册的书 */
    @Test
    public void subjectAndVolumeFiltersListOnlyTheirBooks() {
        RecyclerView list = open(30002);
        names(list, 2);
        // Page 30002 has an English and a math book, so the sheet offers all subjects plus those
        // two. Choosing math leaves one book.
        assertEquals(Arrays.asList("全部学科", "英语", "数学"), pick(R.id.fl_subject, "数学"));
        assertEquals(Arrays.asList("数学数字教辅四年级上"), names(list, 1));

        list = open(30004);
        names(list, 2);
        assertEquals(Arrays.asList("全部学科", "语文", "英语"), pick(R.id.fl_subject, "语文"));
        assertEquals(Arrays.asList("语文数字教辅四年级上"), names(list, 1));
        // Subject goes back to all before the volume is chosen, so the final list reflects the
        // volume filter alone.
        pick(R.id.fl_subject, "全部学科");
        pick(R.id.fl_volume, "全一册");
        assertEquals(Arrays.asList("英语听力训练"), names(list, 1));
    }

    @Test
    public void eachPageListsItsOwnBooksAndEachOpensItsDetail() {
        RecyclerView list = open(30002);
        // 教辅书城：四年级、全部学科的书，material_source 1 的按数字教辅打开
        assertEquals(Arrays.asList("英语同步练习四年级上", "数学数字教辅四年级上"), names(list, 2));
        // On this page the first book opens the regular detail screen and the second the digital
        // one.
        opensWithItsName(list, 0, TeachingAssistantDetailActivity.class, "英语同步练习四年级上");
        opensWithItsName(list, 1, TeachingDigitalAssistantActivity.class, "数学数字教辅四年级上");

        list = open(30003);
        assertEquals(Arrays.asList("语文单元测试卷"), names(list, 1));
        // Page 30003 holds a single book, opened through the regular detail screen.
        opensWithItsName(list, 0, TeachingAssistantDetailActivity.class, "语文单元测试卷");

        list = open(30004);
        // 数字教辅：每本都按数字教辅打开
        assertEquals(Arrays.asList("英语听力训练", "语文数字教辅四年级上"), names(list, 2));
        opensWithItsName(list, 0, TeachingDigitalAssistantActivity.class, "英语听力训练");
        opensWithItsName(list, 1, TeachingDigitalAssistantActivity.class, "语文数字教辅四年级上");
    }
}
