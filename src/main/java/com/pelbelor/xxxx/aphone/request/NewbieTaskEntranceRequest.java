/*
 * Builds a request, sent through postResource, for the newbie-task entrance. It draws on the
 * stored user's region codes, the business type and grade in CoachingPrefs, and membership status
 * from MemberUtils. The reply is parsed into CourseAdEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserMemberEntity;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 新人任务活动入口
 */

public class NewbieTaskEntranceRequest extends ZhlBaseRequest {
    /**
     * This is a public static, non-final value. createRequest always sends whatever it holds at
     * call time, starting from 55.
     */
    public static int newbieTaskType = 55;

    /**
     * 新人任务活动入口
     */
    public static Request2 getNewbieTaskEntrance(int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("business_type", CoachingPrefs.getBusinessType());
        UserEntity userEntity = OwnApplicationLike.getUserInfo();
        // The list always ends up with three entries, in the order province, city, area. Each code
        // is parsed on its own.
        List<Integer> areas = new ArrayList<>();
        // A code that is not a valid integer, including null, makes Integer.valueOf throw
        // NumberFormatException. That slot then becomes 0. For example, province "44", city "abc"
        // and area null give [44, 0, 0].
        try {
            areas.add(Integer.valueOf(userEntity.province_code));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            areas.add(Integer.valueOf(0));
        }
        try {
            areas.add(Integer.valueOf(userEntity.city_code));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            areas.add(Integer.valueOf(0));
        }
        try {
            areas.add(Integer.valueOf(userEntity.area_code));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            areas.add(Integer.valueOf(0));
        }
        param.put("area_codes", areas);

        // Membership is checked against the current business type, but the member info is looked
        // up by the product id in CoachingPrefs. grade_id is sent the same way in both branches.
        if (MemberUtils.isMemberOfType(CoachingPrefs.getBusinessType())) {
            UserMemberEntity.MemberInfo memberInfo = MemberUtils.getMemberInfo(CoachingPrefs.getProductId());
            param.put("if_vip", Boolean.TRUE);
            param.put("grade_id", CoachingPrefs.getGradeId());
            param.put("max_expire_time", memberInfo.expiration_time);
        } else {
            param.put("if_vip", Boolean.FALSE);
            param.put("grade_id", CoachingPrefs.getGradeId());
            // Non-members send false and a max_expire_time of 0 in place of an expiration time.
            param.put("max_expire_time", 0);
        }

        param.put("op_path", "activity.newbietask.getnewbietaskentrance");
        TypeToken<CourseAdEntity> token = new TypeToken<CourseAdEntity>() {
        };
        return new ReaderResult<>(token).postResource(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // The params passed in are ignored. The type always comes from newbieTaskType.
        return getNewbieTaskEntrance(newbieTaskType);
    }
}
