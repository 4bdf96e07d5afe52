/*
 * Fetches the newbie task reward for one business type, its sole argument, on the postUser route.
 * The reply is read as NewBieTaskEntity, and extra arguments are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.summer.entity.NewBieTaskEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 新手任务奖励：参数为业务类型
 */
public class NewbieTaskRewardRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", params[0]);
        param.put("op_path", "activity.newbietask.getnewbietaskreward");
        return new ReaderResult<>(NewBieTaskEntity.class).postUser(param);
    }
}
