/*
 * Fetches the current user's profile through the shared request layer. On a successful reply that
 * carries a body, it hands the profile to the application as the logged-in user, then broadcasts
 * it on the default EventBus, first as the user object and then as a UserInfoEvent. update and
 * refresh are plain aliases, so all three entry points issue the same request and return without a
 * result; any outcome arrives only through the callback.
 */
package com.pelbelor.xxxx.aphone.data;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import de.greenrobot.event.EventBus;
import event.UserInfoEvent;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;

/**
 * 当前用户的学习数据（用户信息、教材）：重新取到后保存并通知各页面刷新
 */
public class StudyDataManager {

    public static void refreshUserInfo() {
        RequestManager.execute(RequestFactory.create(2), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // Both getR() and a non-null getT() are required; otherwise nothing is stored and
                // no event is posted.
                if (result.getR() && result.getT() != null) {
                    UserEntity user = (UserEntity) result.getT();
                    // loginUser runs before either post, so subscribers handle the events after
                    // the new user has been handed to the application.
                    OwnApplicationLike.loginUser(user);
                    EventBus.getDefault().post(user);
                    EventBus.getDefault().post(new UserInfoEvent());
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
            }
        });
    }

    public static void update() {
        refreshUserInfo();
    }

    public static void refresh() {
        refreshUserInfo();
    }
}
