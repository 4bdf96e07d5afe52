/*
 * Subject home page: the superclass supplies the header, this class titles it with the first-level
 * menu name and draws a row of second-level menu items, and the page of the selected item is shown
 * below. The first item is selected by default. Taps and selectTopMenu update selectedMenu and
 * redraw the row through showTopMenus, which ends in showPage. showPage keeps one child fragment
 * per page id, hides all of them, and then shows or creates the selected page.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页学科页：顶部用户信息与扫码（NavigationBaseFragment），标题为一级菜单名，顶部一排二级菜单，选中的高亮，
 * 其下显示选中菜单的页面
 */
public class QiaoXueQiaoKaoFragment extends NavigationBaseFragment {

    /**
     * Read from the arguments in onCreateView, so it is null until the view has been created.
     */
    private MenuInfo menuInfo;
    /**
     * Kept across view recreation while this instance lives. setupContent only picks a default
     * when it is null.
     */
    private MenuInfo.SecondMenuListBean selectedMenu;
    private LinearLayout llTopMenu;
    /** 二级菜单 page_id 对应已建的页面，切换时保留 */
    private final Map<Integer, Fragment> pages = new HashMap<>();

    public static QiaoXueQiaoKaoFragment newInstance(MenuInfo info) {
        QiaoXueQiaoKaoFragment fragment = new QiaoXueQiaoKaoFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuInfo = (MenuInfo) getArguments().getSerializable("menuInfo");
        // rootView is assigned before super.onCreateView, whose return value becomes this
        // fragment's view, so the base class works on this layout.
        rootView = inflater.inflate(R.layout.fragment_qiaoxue_home, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupContent() {
        ((TextView) rootView.findViewById(R.id.tv_page_title)).setText(menuInfo.page_name);
        llTopMenu = rootView.findViewById(R.id.ll_top_menu);
        // Here a selection made earlier through selectTopMenu, before the view existed, is kept
        // rather than reset to the first item.
        if (selectedMenu == null && menuInfo.second_menu_list != null && !menuInfo.second_menu_list.isEmpty()) {
            selectedMenu = menuInfo.second_menu_list.get(0);
        }
        showTopMenus();
    }

    @Override
    protected void setupListeners() {
        // 二级菜单的点击在 showTopMenus 里设置
    }

    /**
     * 选中某个二级菜单；null 保持当前选中
     */
    public void selectTopMenu(MenuInfo.SecondMenuListBean topMenu) {
        // Before the view exists, llTopMenu is null, so this only records the choice and
        // setupContent later shows it.
        if (topMenu != null) {
            selectedMenu = topMenu;
        }
        showTopMenus();
    }

    /**
     * The data argument is not used. It only redraws the menu row and the current page.
     */
    public void refresh(Object data) {
        showTopMenus();
    }

    private void showTopMenus() {
        // Returning here also skips showPage, so a page is only ever shown when the menu list
        // exists.
        if (llTopMenu == null || menuInfo.second_menu_list == null) {
            return;
        }
        // The row is rebuilt from scratch each time, so the selection and colours always come from
        // selectedMenu.
        llTopMenu.removeAllViews();
        for (MenuInfo.SecondMenuListBean second : menuInfo.second_menu_list) {
            TextView item = new TextView(getContext());
            item.setText(second.page_name);
            item.setGravity(Gravity.CENTER);
            // Items are matched by page_id, so a different object with the same id still counts as
            // selected.
            boolean selected = selectedMenu != null && second.page_id == selectedMenu.page_id;
            item.setSelected(selected);
            item.setTextColor(getResources().getColor(selected ? R.color.start_primary : R.color.start_text));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTopMenu(second);
                }
            });
            // Width 0 with weight 1 gives every menu item an equal share of the row.
            llTopMenu.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        showPage();
    }

    /**
     * 在菜单下方显示选中菜单的页面：名校试卷（30001）、教辅书城（30002-30004）；其他菜单没有页面
     */
    private void showPage() {
        if (selectedMenu == null) {
            return;
        }
        // After recreation the pages map starts empty while the child FragmentManager has restored
        // the old pages. Looking them up by their "page_" tag puts them back in the map, so they
        // are hidden and reused rather than added a second time.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (MenuInfo.SecondMenuListBean second : menuInfo.second_menu_list) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("page_" + second.page_id);
            if (restored != null) {
                pages.put(second.page_id, restored);
            }
        }
        // Every known page is hidden first, so at most one page is visible after the commit.
        for (Fragment shown : pages.values()) {
            ft.hide(shown);
        }
        Fragment page = pages.get(selectedMenu.page_id);
        if (page != null) {
            ft.show(page);
        } else if (selectedMenu.page_id >= 30001 && selectedMenu.page_id <= 30004) {
            page = selectedMenu.page_id == 30001 ? FamousPaperFragment.newInstance(selectedMenu) : BookCityFragment.newInstance(selectedMenu);
            pages.put(selectedMenu.page_id, page);
            ft.add(R.id.fl_menu_page, page, "page_" + selectedMenu.page_id);
        }
        ft.commit();
    }
}
