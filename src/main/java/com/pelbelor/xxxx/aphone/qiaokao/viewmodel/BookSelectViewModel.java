/*
 * Loads the home menu list and keeps only the second-level pages of the study page that the given
 * grade may see. The result is published through the secondMenus LiveData. Both an unsuccessful
 * reply and a request failure hand their message to postError instead.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.poc.MenuRequest;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

/**
 * 教材选择页：取首页"学习"下该年级可见的学科页
 */
public class BookSelectViewModel extends BaseRequestViewModel {

    /**
     * Replaced as a whole on each successful load. An empty list means no second-level page
     * matched the grade.
     */
    public MutableLiveData<List<MenuInfo.SecondMenuListBean>> secondMenus = new MutableLiveData<>();

    /**
     * grade_id 为"0"的学科页所有年级可见，否则要列出该年级
     */
    public void loadMenus(String gradeId) {
        request(new MenuRequest().create(), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (!result.getR()) {
                    postError(result.getMsg());
                    return;
                }
                List<MenuInfo.SecondMenuListBean> menus = new ArrayList<>();
                for (MenuInfo menu : (List<MenuInfo>) result.getT()) {
                    // Only the menu whose page_id equals STUDY_PAGE_ID contributes. A menu with no
                    // second_menu_list is skipped rather than iterated.
                    if (menu.page_id != Constants.STUDY_PAGE_ID || menu.second_menu_list == null) {
                        continue;
                    }
                    for (MenuInfo.SecondMenuListBean second : menu.second_menu_list) {
                        // grade_id is read as a comma-separated list and matched by exact string.
                        // For example, "3,4" matches gradeId "4" but not "5". String.valueOf turns
                        // a null grade_id into the text "null", which matches no real grade.
                        List<String> grades = Arrays.asList(String.valueOf(second.grade_id).split(","));
                        if (grades.contains("0") || grades.contains(gradeId)) {
                            menus.add(second);
                        }
                    }
                }
                secondMenus.setValue(menus);
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                postError(msg);
            }
        });
    }
}
