/*
 * Finds the listening book matching a grade, volume, exercise type and edition on the postEdu
 * route and reads SimpleBookInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.SimpleBookInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅听力的书：参数为年级、册别、练习类型、版本
 */
public class ListenBookInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Argument order matters: grade, volume, exercise type, edition. Each is put into the body
        // as given.
        param.put("grade_id", params[0]);
        param.put("volume", params[1]);
        param.put("exercise_type", params[2]);
        param.put("edition_id", params[3]);
        param.put("op_path", "listen.book.getbookinfo");
        return new ReaderResult<>(SimpleBookInfoEntity.class).postEdu(param);
    }
}
