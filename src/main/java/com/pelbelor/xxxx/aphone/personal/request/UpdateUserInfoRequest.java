/*
 * Builds the request that changes one field of the current user and returns the updated
 * UserEntity.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 修改当前用户的一项信息：参数为字段名、值、附加值，返回修改后的用户信息
 */
public class UpdateUserInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.userinfo.updateuserinfo");
        param.put("field", params[0]);
        // The field name is sent twice: as the value of field and as the key that carries the new
        // value. Calling it with ("sex", "2", "") sends field=sex, sex=2, value2="". params[0]
        // must be a String or the cast throws.
        param.put((String) params[0], params[1]);
        param.put("value2", params[2]);
        return new ReaderResult<>(UserEntity.class).postUser(param);
    }
}
