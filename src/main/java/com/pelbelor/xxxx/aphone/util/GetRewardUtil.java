package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.entity.AwardResultEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import de.greenrobot.event.EventBus;
import event.RefreshUserInfoEvent;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

/**
 * 领取奖励（请求120）：奖励的金币记到当前用户上
 */
public class GetRewardUtil {

    public enum RewardType {
        SIGN_IN(1),          // 同学圈签到
        APP_SHARE(2),        // 分享应用
        USER_INFO_CHANGE(3); // 完善个人信息

        public final int type;

        RewardType(int type) {
            this.type = type;
        }
    }

    /**
     * 请求奖励，领取成功后记入金币并通知刷新用户信息
     */
    public static void requestReward(RewardType rewardType, int businessId, int subjectId) {
        RequestManager.execute(RequestFactory.create(120, rewardType.type, businessId, subjectId), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    handleReward((AwardResultEntity) result.getT());
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
            }
        });
    }

    /**
     * 把领到的金币加到当前用户的会员信息上
     */
    public static void handleReward(AwardResultEntity awardResultEntity) {
        UserEntity user = OwnApplicationLike.getUserInfo();
        if (awardResultEntity != null && user != null && user.memberInfo != null) {
            user.memberInfo.gold += awardResultEntity.gold;
        }
    }
}
