/*
 * Saves a user's textbook for a subject. Six positional arguments become volume, grade_id,
 * subject_id, edition_id, book_id and book_type, sent through postUser.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存用户学科的课本：学期、年级、学科、版本、课本id、课本类型
 */
public class SaveUserBookRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("volume", params[0]);
        param.put("grade_id", params[1]);
        param.put("subject_id", params[2]);
        param.put("edition_id", params[3]);
        param.put("book_id", params[4]);
        // A call with fewer than six arguments throws ArrayIndexOutOfBoundsException at or before
        // this line.
        param.put("book_type", params[5]);
        param.put("op_path", "information.userbook.saveuserbook");
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
