/*
 * Fetches the note list on the postQK route and reads a list of NoteListItemEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.chinese.entity.note.NoteListItemEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 笔记列表：参数 resType, editionId
 */
public class NoteListRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // Here the varargs are named args and the map params, the reverse of the other requests.
        // args[0] is the resource type and args[1] the edition id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "courseware.note.getnotelist");
        params.put("res_type", args[0]);
        params.put("edition_id", args[1]);
        return new ReaderResult<List<NoteListItemEntity>>(new TypeToken<List<NoteListItemEntity>>() {
        }).postQK(params);
    }
}
