/*
 * Loads the menu tree and keeps three LiveData fields in step. menus receives the full list.
 * secondMenus receives the second-level entries under page 10000 that match the given grade and
 * have a positive parsed page id. status receives the integer from MenuPageIdRequest, or 640 when
 * either request errors. loadMenus hands its result to filterSecondMenus, which can also be called
 * directly with an already loaded list. loadPageId is independent and touches only status.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.poc.MenuPageIdRequest;
import com.pelbelor.xxxx.aphone.qiaokao.poc.MenuRequest;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;

public class MenuViewModel extends BaseRequestViewModel {

    /**
     * Written by loadPageId on success and set to 640 by both error handlers.
     */
    public MutableLiveData<Integer> status = new MutableLiveData<>();
    public MutableLiveData<List<MenuInfo>> menus = new MutableLiveData<>();

    public MutableLiveData<List<MenuInfo.SecondMenuListBean>> secondMenus = new MutableLiveData<>();

    public MenuViewModel() {
    }

    /**
     * gradeId is compared as a whole string against each comma-separated entry of a second menu's
     * grade_id.
     */
    public void loadMenus(String gradeId) {
        buildObservable(new MenuRequest().create())
                .subscribe(
                        new io.reactivex.functions.Consumer<AbsResult>() {
                            @Override
                            public void accept(AbsResult result) throws Exception {
                                Log.d("HHHHHHH","接口: ");


                                List<MenuInfo> menuInfoss = (List<MenuInfo>) result.getT();
                                filterSecondMenus(menuInfoss, gradeId);

                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                postError(throwable.getMessage());
                                status.setValue(640);
                            }
                        }
                );
    }


    /**
     * The full list is published before any filtering. secondMenus is rebuilt for each top-level
     * entry whose page_id is 10000, so if several match, the last one's list is what remains. If
     * none match, secondMenus keeps its old value.
     */
    public void filterSecondMenus(List<MenuInfo> menuInfolList, String gradeId) {
        menus.setValue(menuInfolList);

        for (MenuInfo menuInfo : menuInfolList) {
            if (menuInfo.page_id == 10000) {
                List<MenuInfo.SecondMenuListBean> secondMenuList = new ArrayList<>();
                for (MenuInfo.SecondMenuListBean secondMenu : menuInfo.second_menu_list) {
                    // A second menu is kept when its grade list contains gradeId or "0". Example:
                    // grade_id "3,4,5" with gradeId "4" matches, and "0" matches any grade. "10"
                    // does not match gradeId "1", because equals compares whole entries.
                    boolean hasGradeId = false;
                    // 判断年级
                    String[] grades = secondMenu.grade_id.split(",");
                    for (int i = 0; i < grades.length; i++) {
                        if (gradeId.equals(grades[i])) {
                            hasGradeId = true;
                        }
                        if ("0".equals(grades[i])) {
                            hasGradeId = true;
                        }
                    }
                    if (hasGradeId) {
                        // Entries whose page_id parses to zero or less are dropped even when the
                        // grade matches.
                        int pageId = Constants.parsePageId(secondMenu.page_id);
                        if (pageId > 0) {
                            secondMenuList.add(secondMenu);
                        }
                    }
                }
                secondMenus.setValue(secondMenuList);
            }
        }
    }


    public void loadPageId() {
        buildObservable(new MenuPageIdRequest().create())
                .subscribe(
                        new io.reactivex.functions.Consumer<AbsResult>() {
                            @Override
                            public void accept(AbsResult result) throws Exception {
                                // Unchecked cast of the payload to Integer before it is published
                                // as status.
                                status.setValue((Integer) result.getT());
                            }
                        },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                postError(throwable.getMessage());
                                status.setValue(640);
                            }
                        }
                );
    }
}
