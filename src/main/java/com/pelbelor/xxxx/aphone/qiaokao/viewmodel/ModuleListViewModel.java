/*
 * Turns the SmRequest response into a flat list of display items for a multi-type list. Each group
 * the user may see adds an optional header item followed by its modules. Every module is tagged
 * with a dynamic_type chosen from its type, display_ind and style_ind. The mapping runs inside the
 * observable's map step, so a cast or null error there reaches the error consumer. That consumer
 * reports the error and publishes an empty list, so observers get a list on both paths.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.SmRequest;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

import zhl.common.request.AbsResult;

public class ModuleListViewModel extends BaseRequestViewModel {

    /**
     * Holds either the built list or an empty list after an error.
     */
    public MutableLiveData<List<SMMultipleEntity>> modules = new MutableLiveData<>();

    /**
     * The Disposable returned by subscribe is discarded, and the annotation silences the lint
     * check about that.
     */
    @SuppressLint("CheckResult")
    public void loadModules(SMReq reqParam) {
        buildObservable(new SmRequest().create(reqParam))
                .map(
                        new Function<AbsResult, List<SMMultipleEntity>>() {
                            @Override
                            public List<SMMultipleEntity> apply(AbsResult success) throws Exception {
                                List<SMInfo> smInfoList = (List<SMInfo>) success.getT();
                                List<SMMultipleEntity> moduleList = new ArrayList<>();
                                // Output order follows the response's group order, and each
                                // group's header comes before that group's modules.
                                for (final SMInfo smInfo : smInfoList) {
                                    //如果是会员功能，去掉非会员
                                    if (smInfo.permission_type == 0 || MemberUtils.isMemberOfType(CoachingPrefs.getMemberType())) {
                                        // Header choice: if_inner_course 1 adds a ModuleInfo(12)
                                        // header that also carries if_inner_course. Otherwise,
                                        // if_display_name 1 adds a ModuleInfo(10) header. If
                                        // neither holds, no header is added. When both are 1, the
                                        // inner-course header wins.
                                        if (smInfo.if_inner_course == 1) {
                                            SMMultipleEntity.ModuleInfo info = new SMMultipleEntity.ModuleInfo(12);
                                            info.name = smInfo.name;
                                            info.sub_title_image_url = smInfo.sub_title_image_url;
                                            info.weight = smInfo.weight;
                                            info.if_inner_course = smInfo.if_inner_course;
                                            moduleList.add(new SMMultipleEntity(info));
                                        } else if (smInfo.if_display_name == 1) {
                                            SMMultipleEntity.ModuleInfo info = new SMMultipleEntity.ModuleInfo(10);
                                            info.name = smInfo.name;
                                            info.sub_title_image_url = smInfo.sub_title_image_url;
                                            info.weight = smInfo.weight;
                                            moduleList.add(new SMMultipleEntity(info));
                                        }

                                        // Modules are changed in place, so each item carries its
                                        // group's weight and name.
                                        for (SMMultipleEntity.ModuleInfo moduleInfo : smInfo.module_list) {
                                            //将每个模块都赋值权重  标题 放里面
                                            moduleInfo.weight = smInfo.weight;
                                            moduleInfo.name = smInfo.name;
                                            // Mapping to dynamic_type: type 1 gives 9; type 2 with
                                            // display_ind 1, 2, 3 gives 5, 6, 7; type 3 gives 8;
                                            // type 4 with display_ind 1 or 2 gives 1 or 2, and
                                            // with display_ind 3 gives 3 or 4 for style_ind 0 or
                                            // 1; type 5 with display_ind 1 gives 19, and with 2 or
                                            // 3 gives 20. Any other combination adds nothing.
                                            // Example: type 4, display_ind 3, style_ind 1 gives
                                            // dynamic_type 4.
                                            switch (moduleInfo.type) {
                                                case 1:
                                                    moduleInfo.dynamic_type = 9;
                                                    moduleList.add(new SMMultipleEntity(moduleInfo));
                                                    break;
                                                case 2:
                                                    // A type 2 module whose display_ind is not 1, 2 or 3
                                                    // is left out of the list.
                                                    switch (moduleInfo.display_ind) {
                                                        case 1:
                                                            moduleInfo.dynamic_type = 5;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                        case 2:
                                                            moduleInfo.dynamic_type = 6;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                        case 3:
                                                            moduleInfo.dynamic_type = 7;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                    }
                                                    break;
                                                case 3:
                                                    moduleInfo.dynamic_type = 8;
                                                    moduleList.add(new SMMultipleEntity(moduleInfo));
                                                    break;
                                                case 4:
                                                    switch (moduleInfo.display_ind) {
                                                        case 1:
                                                            moduleInfo.dynamic_type = 1;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                        case 3:
                                                            // Only style_ind 0 and 1 are handled here; any other
                                                            // value drops the module.
                                                            switch (moduleInfo.style_ind) {
                                                                case 0:
                                                                    moduleInfo.dynamic_type = 3;
                                                                    moduleList.add(new SMMultipleEntity(moduleInfo));
                                                                    break;
                                                                case 1:
                                                                    moduleInfo.dynamic_type = 4;
                                                                    moduleList.add(new SMMultipleEntity(moduleInfo));
                                                                    break;
                                                            }
                                                            break;
                                                        case 2:
                                                            moduleInfo.dynamic_type = 2;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                    }
                                                    break;
                                                case 5:
                                                    switch (moduleInfo.display_ind) {
                                                        case 1:
                                                            moduleInfo.dynamic_type = 19;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                        // Case 2 falls through to case 3, so both
                                                        // display_ind values give dynamic_type 20.
                                                        case 2:
                                                        case 3:
                                                            moduleInfo.dynamic_type = 20;
                                                            moduleList.add(new SMMultipleEntity(moduleInfo));
                                                            break;
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                }
                                return moduleList;
                            }
                        }
                ).subscribe(
                new io.reactivex.functions.Consumer<List<SMMultipleEntity>>() {
                    @Override
                    public void accept(List<SMMultipleEntity> smMultipleEntities) throws Exception {
                        // Publishes the mapped list, which may be empty if every group was
                        // filtered out.
                        modules.setValue(smMultipleEntities);
                    }
                },
                new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        postError(throwable.getMessage());
                        // Publishes an empty list so observers are told the load has ended, even
                        // on error.
                        modules.setValue(new ArrayList<>());
                    }
                }
        );
    }
}
