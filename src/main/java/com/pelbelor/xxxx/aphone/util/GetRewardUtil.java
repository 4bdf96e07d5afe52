package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.entity.AwardResultEntity;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

/**
 * 领取奖励（请求 120）
 */
public class GetRewardUtil {

    public enum RewardType {
        SIGN_IN(1),           // 签到
        APP_SHARE(2),         // 分享应用
        USER_INFO_CHANGE(3),  // 完善个人信息
        AI_SHARE(4);          // 分享拍照答疑结果

        public final int type;

        RewardType(int type) {
            this.type = type;
        }
    }

    public static void requestReward(RewardType rewardType, int businessId, int subjectId) {
        RequestManager.execute(RequestFactory.create(120, rewardType.type, businessId, subjectId), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR() && result.getT() != null) {
                    handleReward((AwardResultEntity) result.getT());
                }
            }

            @Override
            public void onFailure(Request2 request, String errorMsg) {
            }
        });
    }

    public static void handleReward(AwardResultEntity entity) {
        if (entity.gold > 0) {
            ToastUtils.show("获得" + entity.gold / 100 + "智慧币");
        }
    }
}
